/*
 * Each resend adds its OTP to the screen's set, so earlier codes stay valid and a repeated code is
 * kept once. The two subclasses only bind that set and the progress dialog from otpscreen or
 * otpforgot.
 */
package shared.app.remote

import android.app.Activity
import android.app.ProgressDialog
import com.e.LotusMatka.otpforgot
import com.e.LotusMatka.otpscreen
import org.json.JSONObject

/** Adds the resent OTP to the screen's valid ones. */
open class OtpResendCallback(activity: Activity, progressDialog: ProgressDialog, val validOtps: MutableSet<String>) :
    StatusCallback(activity, progressDialog) {
    override fun onStatusTrue(json: JSONObject) {
        validOtps.add(json.getString("otp"))
        toast("OTP has been resent")
    }
}

class SignupOtpResendCallback(screen: otpscreen) : OtpResendCallback(screen, screen.progressDialog, screen.validOtps)

class ForgotOtpResendCallback(screen: otpforgot) : OtpResendCallback(screen, screen.progressDialog, screen.validOtps)
