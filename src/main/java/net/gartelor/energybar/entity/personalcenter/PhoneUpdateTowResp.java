package net.gartelor.energybar.entity.personalcenter;

import net.gartelor.energybar.entity.MessageResp;

/**
 * Reply to a phone number change: only a message.
 */
public class PhoneUpdateTowResp extends MessageResp {
}
