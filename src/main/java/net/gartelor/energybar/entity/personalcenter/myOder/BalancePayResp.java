package net.gartelor.energybar.entity.personalcenter.myOder;

import net.gartelor.energybar.entity.MessageResp;

/**
 * Reply to paying an order from the balance or a member card: only a message.
 */
public class BalancePayResp extends MessageResp {
}
