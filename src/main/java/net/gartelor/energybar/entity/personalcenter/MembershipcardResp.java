/*
 * Maps the member card reply onto a list whose entries each pair a card's name and description
 * with a nested record holding only its number. The message comes from MessageResp.
 */
package net.gartelor.energybar.entity.personalcenter;

import net.gartelor.energybar.entity.MessageResp;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡: a message plus the customer's cards.
 */
public class MembershipcardResp extends MessageResp {

    /**
     * Null when the reply carries only a message and no vdCustomerCards.
     */
    private List<VdCustomerCardsBean> vdCustomerCards;

    public List<VdCustomerCardsBean> getVdCustomerCards() {
        return vdCustomerCards;
    }

    /**
     * One card type, with the customer's own card (and its number) nested in vdCustomerCard.
     */
    public static class VdCustomerCardsBean implements Serializable {

        private String cardName;
        private String cardDesc;
        /**
         * Reaching a number takes two steps, getVdCustomerCard().getCardNo(), and the first
         * returns null when the entry has no vdCustomerCard.
         */
        private VdCustomerCardBean vdCustomerCard;

        public String getCardName() {
            return cardName;
        }

        public String getCardDesc() {
            return cardDesc;
        }

        public VdCustomerCardBean getVdCustomerCard() {
            return vdCustomerCard;
        }

        public static class VdCustomerCardBean implements Serializable {

            private String cardNo;

            public String getCardNo() {
                return cardNo;
            }
        }
    }
}
