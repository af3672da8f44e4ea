/*
 * Holds four string values (state, state code, district and pin code) in a mutable holder with one
 * getter and one setter per field. Nothing is checked or converted, and every field stays null
 * until its setter runs.
 */
package com.obraren.muthoot.model.addressdetails;

public class Result {
    private String State;

	private String StateCode;

	private String District;

	private String PinCode;

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getStateCode() {
		return StateCode;
	}

	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}


	public String getPinCode() {
		return PinCode;
	}

	public void setPinCode(String pinCode) {
		PinCode = pinCode;
	}

	@Override
	public String toString() {
		// Any unset field prints as the text null, and the label reads ClassPojo rather than the
		// class name.
		return "ClassPojo [State = " + State + ", StateCode = " + StateCode + ", District = " + District  + ", PinCode = " + PinCode + "]";
	}
}
