/*
 * Holds shared spring animation specs and helpers that build enter and exit transitions, plus a
 * composable that calls a reset action when a tracked value settles or changes. The static specs
 * are created once at class load. The builders wrap a spring spec in TransitionSpecData, either as
 * a fade or as a size change whose start offset depends on the slide direction. AnimationContent
 * relies on the composer's remembered slots to keep the previous value and reset flag between
 * recompositions.
 */
package unnamed;

import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnimationSpecs {
   public static final TwoWayConverter transformOriginConverter;
   public static final SpringSpec floatSpecA;
   public static final SpringSpec floatSpecB;
   public static final SpringSpec floatSpecWithA;
   public static final SpringSpec floatSpecWithB;

    static {
       VectorConverter first = VectorConverter.FIRST;
       VectorConverter second = VectorConverter.SECOND;
       transformOriginConverter = VectorConvertersKt.TwoWayConverter((Function1) first, (Function1) second);
       // floatSpecA and floatSpecB are built from identical arguments as separate instances; the
       // two specs below differ from them only in the extra offset or size argument and the last
       // argument.
       floatSpecA = SpringSpecs.spring$default(0.0F, 400.0F, null, 5);
       floatSpecB = SpringSpecs.spring$default(0.0F, 400.0F, null, 5);
       floatSpecWithA = SpringSpecs.spring$default(0.0F, 400.0F, new PackedIntOffset(4294967297L), 1);
       floatSpecWithB = SpringSpecs.spring$default(0.0F, 400.0F, new PackedIntSize(4294967297L), 1);
    }

    public static final void AnimationContent(TrackedValue trackedValue, Function0 onReset, Composer composer, int changed) {
       composer = composer.startRestartGroup(-1186853286);
       int dirty;
      // Bit pair 6 holds the first argument's change state: when the caller left it unknown, 4 is
      // set if the composer reports trackedValue changed and 2 if not; bit pair 48 does the same
      // for onReset with 32 and 16.
      if ((changed & 6) == 0) {
         if (composer.changed(trackedValue)) {
            dirty = 4;
         } else {
            dirty = 2;
         }
         dirty = changed | dirty;
      } else {
         dirty = changed;
      }

       if ((changed & 48) == 0) {
         int instanceFlag;
         if (composer.changedInstance(onReset)) {
            instanceFlag = 32;
         } else {
            instanceFlag = 16;
         }
         dirty |= instanceFlag;
      }

      // The body is skipped only when the composer allows it and (dirty & 19) equals 18, meaning
      // bit 1 is clear and both arguments were reported unchanged with 2 and 16.
      if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         State resetFlag = trackedValue.resetFlag;
         State valueState = trackedValue.valueState;
         boolean hasResetFlag;
         if (resetFlag.getValue() != null) {
            hasResetFlag = true;
         } else {
            hasResetFlag = false;
         }

         // Fires reset when the current value already equals the state value and no reset flag is
         // pending.
         if (Intrinsics.areEqual(trackedValue.currentValue(), valueState.getValue()) && !hasResetFlag) {
            onReset.invoke();
         }

         // The two rememberedValue calls must stay in this order, because the composer returns
         // remembered slots by call position; each holder is a mutable array, so writing to it
         // does not trigger recomposition.
         Object remembered = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (remembered == empty) {
            remembered = new boolean[]{hasResetFlag};
            composer.updateRememberedValue(remembered);
         }

         boolean[] lastResetFlag = (boolean[]) remembered;
         Object rememberedValue = composer.rememberedValue();
         if (rememberedValue == empty) {
            rememberedValue = new Object[1];
            composer.updateRememberedValue(rememberedValue);
         }

         Object[] lastValue = (Object[]) rememberedValue;
         // Reset when the tracked value changed while no reset flag was set
         if (!Intrinsics.areEqual(lastValue[0], valueState.getValue())) {
            // A flag seen in the previous pass also blocks the reset, so a value change in the
            // pass right after a flag clears does not fire it.
            if (!hasResetFlag && !lastResetFlag[0]) {
               onReset.invoke();
            }

            lastValue[0] = valueState.getValue();
         }

         lastResetFlag[0] = hasResetFlag;
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Registers a restarter carrying the same arguments so the composer can rerun this
         // function on its own.
         scope.updateScope(new AnimationContentRestarter(trackedValue, onReset, changed));
      }
   }

   public static final EnterAnimation expandHorizontally(SpringSpec spec, Alignment.Horizontal direction) {
      Alignment startOffset;
      // FromStart and FromEnd each have their own start offset; any other direction uses
      // DefaultOffset.
      if (direction.equals(SlideDefaults.FromStart)) {
         startOffset = SlideDefaults.StartOffset;
      } else if (direction.equals(SlideDefaults.FromEnd)) {
         startOffset = SlideDefaults.EndOffset;
      } else {
         startOffset = SlideDefaults.DefaultOffset;
      }

      VectorConverter converter = new VectorConverter(1, (byte) 11);
      return new EnterAnimation(
         new TransitionSpecData(
            null,
            null,
            new SizeChange(startOffset, converter, spec),
            null,
            null,
            123
         )
      );
   }

   /**
    * When bit 1 of mask is set, spec is replaced by a default spring built with 0 and 400, the
    * same arguments as floatSpecA; the fade starts from 0.
    */
   public static EnterAnimation fadeIn$default(SpringSpec spec, int mask) {
      if ((mask & 1) != 0) {
         spec = SpringSpecs.spring$default(0.0F, 400.0F, null, 5);
      }

      return new EnterAnimation(
         new TransitionSpecData(new FadeData(0.0F, spec), null, null, null, null, 126)
      );
   }

   public static ExitAnimation fadeOut$default(SpringSpec spec, int mask) {
      if ((mask & 1) != 0) {
         spec = SpringSpecs.spring$default(0.0F, 400.0F, null, 5);
      }

      return new ExitAnimation(
         new TransitionSpecData(new FadeData(0.0F, spec), null, null, null, null, 126)
      );
   }

   /**
    * Mirrors expandHorizontally with converter mode 12, returning an exit transition instead of an
    * enter one.
    */
   public static final ExitAnimation shrinkHorizontally(SpringSpec spec, Alignment.Horizontal direction) {
      Alignment startOffset;
      if (direction.equals(SlideDefaults.FromStart)) {
         startOffset = SlideDefaults.StartOffset;
      } else if (direction.equals(SlideDefaults.FromEnd)) {
         startOffset = SlideDefaults.EndOffset;
      } else {
         startOffset = SlideDefaults.DefaultOffset;
      }

      VectorConverter converter = new VectorConverter(1, (byte) 12);
      return new ExitAnimation(
         new TransitionSpecData(
            null,
            null,
            new SizeChange(startOffset, converter, spec),
            null,
            null,
            123
         )
      );
   }
}
