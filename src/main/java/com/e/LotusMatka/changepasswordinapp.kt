package com.e.LotusMatka

/** The drawer's change-password screen: changepassword for the signed-in user's stored mobile. */
class changepasswordinapp : changepassword() {
    override fun mobile(): String? = getSharedPreferences("MyPrf", MODE_PRIVATE).getString("mobile", null)
}
