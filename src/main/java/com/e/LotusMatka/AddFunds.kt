package com.e.LotusMatka

import androidx.appcompat.app.AppCompatActivity

/** Opens and shows its title (the manifest's label) in the action bar. */
class AddFunds : AppCompatActivity()
