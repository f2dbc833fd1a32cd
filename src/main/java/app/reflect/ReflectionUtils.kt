package app.reflect

import java.lang.reflect.Modifier
import pi.d_2
import yl.f
import yl.h_2

val callStack: ThreadLocal<List<String>> = ThreadLocal<List<String>>()

val injectMarkerType : Class<d_2> =
    d_2::class.java

val continuationType : Class<pi.a_2> =
    pi.a_2::class.java

// Orders the candidates by: first parameter of continuationType,
// number of required parameters, total number of parameters; then picks one
fun <R: Any> List<f<out R>>.mergeSources(
): f<R> = gl.r_2.i0(
    gl.r_2.w0(
        this,
        il.a_2.a(
            FirstParamContinuationPredicate,
            RequiredParamCounter,
            ParamCounter
        )
    )
)

// Rejects functions with any of the five flags set, a lone parameter of kind 2
// that is not of a marker type, and synthetic or parameterless static methods;
// every remaining parameter must be of a marker type, of kind 1 or optional
fun f<*>.isDirectlyCallable(): Boolean =
    if (
        s() || A() || l() || k()
    ) false
    else if (x()) false
    else if (
        (a().singleOrNull {
            // Applies only when exactly one parameter has kind 2; with none or several,
            // singleOrNull gives null and this test passes.
            it.n() == 2
        })?.run {
            isContinuationParam(this) || isOfType(this, injectMarkerType)
        } == false
    ) false
    else if (
        am.a_2.a(this)?.run {
            // A null result from am.a_2.a leaves the function accepted at this step.
            isSynthetic ||
                (Modifier.isStatic(modifiers) && this@isDirectlyCallable.a().isEmpty())
        } == true
    ) false
    else a().all {
        isContinuationParam(it) ||
            isOfType(it, injectMarkerType) ||
            it.n() == 1 ||
            it.b()
    }

fun isContinuationParam(parameter: h_2): Boolean =
    isOfType(parameter, continuationType)

fun isOfType(parameter: h_2, type: Class<*>): Boolean =
    am.a_2.b(parameter.type).run {
        // Any result that is not a Class counts as a mismatch.
        if (this is Class<*>) type.isAssignableFrom(
            this
        )
        else false
    }
