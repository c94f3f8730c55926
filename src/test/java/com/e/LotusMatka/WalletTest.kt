package com.e.LotusMatka

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Before
    fun serve() {
        StandInServer.start()
        // commit writes synchronously, so the id is stored before the screen opens and reads it.
        prefs().edit().putString("user_id", "1").commit()
    }

    private fun snackbar(wallet: Wallet) = wallet.text(com.google.android.material.R.id.snackbar_text)

    @Test
    fun walletShowsTheUsersBalanceAndTransactions() {
        val wallet = open(Wallet::class.java)
        assertEquals("1250", wallet.text(R.id.tvbalance))
        val list = wallet.findViewById<RecyclerView>(R.id.rvtransaction)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(listOf("+1000", "Points added", "01/12/2026 10:15 AM"), StartApp.texts(list.getChildAt(0)))
    }

    @Test
    fun transferFollowsTheLatestStatusAndPullToRefreshReloads() {
        val wallet = open(Wallet::class.java)
        wallet.tap(R.id.transferbtn)
        assertEquals("Transfer Points", StartApp.next(wallet).title)
        setting("transfer_point_status", "0")
        // This must be user 1's record for the refreshed balance to read 2000.
        user("9876543210").addProperty("wallet_amt", "2000")
        pullToRefresh(wallet.swipeRefreshLayout)
        assertEquals("2000", wallet.text(R.id.tvbalance))
        wallet.tap(R.id.transferbtn)
        assertEquals("You are not allowed to transfer points", toast())
        // StartApp.next already took the first transfer intent, so null here means the blocked tap
        // started nothing.
        assertNull(started(wallet))
        offline()
        pullToRefresh(wallet.swipeRefreshLayout)
        // Offline, the refresh must still end the refreshing state rather than leave it on.
        assertFalse(wallet.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun withdrawAndAddFundsOpenTheirScreens() {
        val wallet = open(Wallet::class.java)
        wallet.tap(R.id.withdrawcard)
        assertEquals("Withdraw", StartApp.next(wallet).title)
        wallet.tap(R.id.addbtn)
        assertEquals("Add Funds", StartApp.next(wallet).title)
    }

    @Test
    fun backClosesTheWallet() {
        val wallet = open(Wallet::class.java)
        wallet.tap(R.id.imgback)
        assertTrue(wallet.isFinishing)
    }

    @Test
    fun aRefusalShowsItsMsgInASnackbar() {
        prefs().edit().putString("user_id", "999").commit()
        assertEquals("Unknown user", snackbar(open(Wallet::class.java)))
    }

    @Test
    fun offlineShowsNoInternetConnection() {
        offline()
        assertEquals("No Internet Connection", snackbar(open(Wallet::class.java)))
    }
}
