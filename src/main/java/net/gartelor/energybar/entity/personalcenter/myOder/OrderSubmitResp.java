package net.gartelor.energybar.entity.personalcenter.myOder;

import net.gartelor.energybar.entity.MessageResp;

/**
 * Reply to an order submit: only a message.
 */
public class OrderSubmitResp extends MessageResp {
}
