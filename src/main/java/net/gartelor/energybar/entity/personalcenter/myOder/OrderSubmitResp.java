package net.gartelor.energybar.entity.personalcenter.myOder;

import net.gartelor.energybar.entity.MessageResp;

/**
 * Reply to an order submit: a message, and the new order's id when the order is placed.
 */
public class OrderSubmitResp extends MessageResp {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
