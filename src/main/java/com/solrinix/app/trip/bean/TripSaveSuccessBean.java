/*
 * Adds no fields or methods to BaseBean; it only gives this answer its own type.
 */
package com.solrinix.app.trip.bean;

import com.solrinix.app.bean.BaseBean;

public class TripSaveSuccessBean extends BaseBean {

}
