/*
 * Empty reply type with no fields to receive any reply content.
 */
package net.gartelor.energybar.entity.devicetoken;

public class SendDeviceTokenResp{

}
