/*
 * Declares an empty class with no fields, no methods and only the implicit constructor.
 */
package com.evnora.phone.creditloan.model;

public class CreditFamilyInfoModel {
}
