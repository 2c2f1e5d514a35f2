/*
 * Reply type for OdersPaymentReq. It declares no fields, so nothing from the reply is kept.
 */
package net.gartelor.energybar.entity.personalcenter.myOder;

public class OdersPaymentResp {
}
