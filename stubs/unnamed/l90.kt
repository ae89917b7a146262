// kotlin.jvm.functions.Function2 and Function3 (l90, c7, ge1) with invoke under its minified names h and f.
package unnamed

fun Function2<Any?, Any?, Any?>.h(p1: Any?, p2: Any?): Any? = invoke(p1, p2)

fun Function3<Any?, Any?, Any?, Any?>.f(p1: Any?, p2: Any?, p3: Any?): Any? = invoke(p1, p2, p3)
