/*
 * A two-argument function object bound to a receiver that must be a TypeCheckerUtils. invoke casts
 * both arguments to KotlinType and forwards them to isStrictSupertype. The name, owner and
 * signature overrides let Kotlin reflection report it as a reference to that method.
 */
package app.types

import app.typemodel.KotlinType
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to [TypeCheckerUtils.isStrictSupertype] on the bound receiver.
 */
class StrictSupertypeCheck(descriptorEquality: Any?) :
    FunctionReference(2, descriptorEquality), (Any?, Any?) -> Any {

    /**
     * A null or non-KotlinType argument, or a receiver of another type, makes a cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val p1 = p1 as KotlinType
        val p2 = p2 as KotlinType
        return (receiver as TypeCheckerUtils).isStrictSupertype(p1, p2)
    }

    override val name: String
        get() = "isStrictSupertype"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(TypeCheckerUtils::class.java)

    override fun getSignature(): String =
        "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
}
