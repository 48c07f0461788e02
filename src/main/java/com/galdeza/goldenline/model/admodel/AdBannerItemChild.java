/*
 * Declares a serializable type that adds no fields or methods.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;

public class AdBannerItemChild implements Serializable {
}
