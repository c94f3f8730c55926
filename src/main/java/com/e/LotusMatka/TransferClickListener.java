/*
 * Handles the Wallet transfer button by mode: 0 only shows a refusal toast and 1 opens
 * transferpoints; Wallet picks the mode from the server's transfer_point_status.
 */
package com.e.LotusMatka;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class TransferClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    public final void onClick(View it) {
        // owner must be a Wallet for either mode; any other mode throws NullPointerException.
        switch (this.mode) {
            case 0:
                Toast.makeText((Wallet) owner, "You are not allowed to transfer points", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent intent = new Intent((Wallet) owner, transferpoints.class);
                ((Wallet) owner).startActivity(intent);
                break;
            default:
                throw null;
        }
    }

    public TransferClickListener(int mode, Object o) {
        super();
        this.mode = mode;
        this.owner = o;
    }
}
