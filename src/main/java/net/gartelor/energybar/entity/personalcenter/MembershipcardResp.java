package net.gartelor.energybar.entity.personalcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 会员卡: a message plus the customer's cards.
 */
public class MembershipcardResp implements Serializable {

    private MessageBean message;
    private List<VdCustomerCardsBean> vdCustomerCards;

    public MessageBean getMessage() {
        return message;
    }

    public List<VdCustomerCardsBean> getVdCustomerCards() {
        return vdCustomerCards;
    }

    public static class MessageBean {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One card type, with the customer's own card (and its number) nested in vdCustomerCard.
     */
    public static class VdCustomerCardsBean {

        private String cardName;
        private String cardDesc;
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

        public static class VdCustomerCardBean {

            private String cardNo;

            public String getCardNo() {
                return cardNo;
            }
        }
    }
}
