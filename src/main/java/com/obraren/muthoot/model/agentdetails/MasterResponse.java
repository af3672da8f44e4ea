package com.obraren.muthoot.model.agentdetails;

/**
 * Type of two unused master-data fields in the loan details fragments; it has no members because
 * nothing reads them (the master data itself arrives as appform.MasterDataResponse).
 */
public class MasterResponse {
}
