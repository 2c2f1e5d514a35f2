package net.gartelor.energybar.entity.Consultation;

import net.gartelor.energybar.entity.MessageResp;

/**
 * Reply to a submitted question: only a message.
 */
public class InputConsultationResp extends MessageResp {
}
