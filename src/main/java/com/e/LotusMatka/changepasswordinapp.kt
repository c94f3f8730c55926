/*
 * Reuses changepassword's form and flow and swaps only the request's inputs: MyPrf's "mobile" and
 * "user_id", stored at sign-in, replace the intent extras.
 */
package com.e.LotusMatka

/** The drawer's change-password screen: changepassword for the signed-in user's stored mobile and id. */
class changepasswordinapp : changepassword() {
    override fun mobile(): String? = getSharedPreferences("MyPrf", MODE_PRIVATE).getString("mobile", null)

    override fun proof(): Pair<String, String?> = "user_id" to getSharedPreferences("MyPrf", MODE_PRIVATE).getString("user_id", null)
}
