package net.gartelor.energybar.entity.personalcenter.myOder;

import net.gartelor.energybar.entity.MessageResp;

/**
 * Reply to cancelling an order: only a message.
 */
public class CanceloderResp extends MessageResp {
}
