/*
 * Empty type with no fields; it holds no reply data.
 */
package net.gartelor.energybar.entity.personalcenter;

public class AddCarResp {

}
