/*
 * Empty serializable type that declares no fields to carry reply data.
 */
package net.gartelor.energybar.entity.maindoor;

import java.io.Serializable;

public class PlaceorderResp implements Serializable {

}
