/*
 * Adds no members, so it carries only what PageRequest defines.
 */
package com.galdeza.goldenline.model.request;

public class HomeDataRequest extends PageRequest{

}
