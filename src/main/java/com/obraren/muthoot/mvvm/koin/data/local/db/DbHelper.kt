/*
 * DbHelper is an interface with no methods, so implementers must provide nothing.
 */
package com.obraren.muthoot.mvvm.koin.data.local.db

interface DbHelper
