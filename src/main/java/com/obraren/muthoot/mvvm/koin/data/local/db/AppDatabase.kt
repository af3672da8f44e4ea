/*
 * Declares the abstract AppDatabase class, which has no members of its own.
 */
package com.obraren.muthoot.mvvm.koin.data.local.db

abstract class AppDatabase
