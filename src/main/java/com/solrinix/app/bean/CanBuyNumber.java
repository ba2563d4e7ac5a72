/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.solrinix.app.bean;

public class CanBuyNumber {
}
