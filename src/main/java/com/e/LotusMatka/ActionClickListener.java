/*
 * Routes clicks on the Wallet screen by a mode number fixed at construction: modes 0 and 1 run the
 * back-press dispatcher, 2 opens WithdrawBetween and 3 opens AddFunds.
 */
package com.e.LotusMatka;

import android.content.Intent;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        // The owner is cast to Wallet in every case, so any other owner throws ClassCastException
        // on click; an unknown mode throws NullPointerException.
        switch(this.mode) {
            case 0:
                ((Wallet)this.owner).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ((Wallet)this.owner).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2:

                Intent i_withdraw = new Intent(((Wallet)this.owner), WithdrawBetween.class);
                ((Wallet)this.owner).startActivity(i_withdraw);
                break;
            case 3:

                Intent i_add = new Intent(((Wallet)this.owner), AddFunds.class);
                ((Wallet)this.owner).startActivity(i_add);
                break;
            default:
                throw null;
        }
    }

    public ActionClickListener(int mode, Object o) {
        super();
        this.mode = mode;
        this.owner = o;
    }
}
