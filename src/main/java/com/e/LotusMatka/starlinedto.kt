package com.e.LotusMatka

/** The element type of MainActivity's stList. */
class starlinedto
