/*
 * Maps the production and test admin server choices to integer codes.
 */
package pl.selvario.echeckme.enums

enum class IAdminServerType(val server: Int) {
    PROD(1),
    TEST(3)
}
