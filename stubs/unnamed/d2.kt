// Stand-in for d2, R8's merge of library code; here kotlinx-coroutines' CoroutineScope.newCoroutineContext(context).
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext

/** An instance d2(kind) is activity's RequestMultiplePermissions contract (kind 0). */
class d2(@JvmField val kind: Int = 0) : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    private val permissions = ActivityResultContracts.RequestMultiplePermissions()

    override fun createIntent(context: Context, input: Array<String>): Intent = permissions.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Array<String>) = permissions.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = permissions.parseResult(resultCode, intent)

    companion object {
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        fun D(scope: rt?, context: CoroutineContext): CoroutineContext = scope!!.newCoroutineContext(context)

        /** The my-location button's face. */
        @JvmField
        val n: Function2<Composer, Int, Unit> = composableContent { Text("◎") }
    }
}
