/*
 * AppDbHelper implements DbHelper and declares no members, so nothing is overridden.
 */
package com.obraren.muthoot.mvvm.koin.data.local.db

class AppDbHelper : DbHelper
