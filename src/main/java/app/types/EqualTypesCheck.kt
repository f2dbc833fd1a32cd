/*
 * A two-argument function object bound to a receiver that must be a TypeChecker. invoke casts both
 * arguments to KotlinType and forwards them to equalTypes. The name, owner and signature overrides
 * let Kotlin reflection describe it as a reference to that method.
 */
package app.types

import app.typemodel.KotlinType
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to [TypeChecker.equalTypes] on the bound receiver.
 */
class EqualTypesCheck(equalityAxioms: Any?) :
    FunctionReference(2, equalityAxioms), (Any?, Any?) -> Any {

    /**
     * A null or non-KotlinType argument, or a receiver that is not a TypeChecker, makes a cast
     * throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val p1 = p1 as KotlinType
        val p2 = p2 as KotlinType
        return (receiver as TypeChecker).equalTypes(p1, p2)
    }

    override val name: String
        get() = "equalTypes"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(TypeChecker::class.java)

    override fun getSignature(): String =
        "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
}
