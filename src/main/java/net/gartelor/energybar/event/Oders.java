package net.gartelor.energybar.event;

import java.io.Serializable;
import java.util.List;

/**
 * Packages picked on the service page, parsed from the page's JSON {data: [{id, price, type}]}.
 * The values are kept as text (Gson also reads JSON numbers into them); type "0" means 会员卡.
 */
public class Oders implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String price;
        private String type;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }
    }
}
