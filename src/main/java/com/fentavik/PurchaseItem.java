/*
 * Holds a fixed catalogue of purchasable items, each with an id, a display name, a price and four
 * paycode strings. createItemsMap parses a JSON object literal held in the code with fastjson,
 * which fills each PurchaseItem through its setters, into a map keyed by integer id. Callers then
 * read the values through the getters. Each call parses the literal again, so no state is shared
 * between calls.
 */
package com.fentavik;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class PurchaseItem {
    private int productid;
    private String name;
    /**
     * Each item carries four separate paycode strings, and one item can have different codes in
     * each. For example, id 12 has unicom_paycode "008" but mm_paycode "007".
     */
    private String unicom_paycode;
    private String egame_paycode;
    private String mm_paycode;
    private String qudao_paycode;
    /**
     * Price is a plain integer with no unit in this code. The catalogue's values run from 1 to 30.
     */
    private int price;

    public static Map<Integer, PurchaseItem> createItemsMap() {
        // Keys are the item ids written as strings, and they are not contiguous: 1, 2, 3, 7 and
        // then 10 through 21, sixteen entries in all. Each entry has the same seven keys, and each
        // outer key matches its productId, e.g. key "12" holds productId 12 with price 6.
        String jsonStr = "{\n" +
                "  \"1\": {\"name\": \"5000金币\",   \"productId\": 1, \"unicom_paycode\": \"001\", \"egame_paycode\": \"5123232\", \"mm_paycode\": \"001\", \"price\": 8, \"qudao_paycode\": \"jinbi5000\"},\n" +
                "  \"2\": {\"name\": \"12000金币\", \"productId\": 2, \"unicom_paycode\": \"002\", \"egame_paycode\": \"5123233\", \"mm_paycode\": \"002\", \"price\": 18, \"qudao_paycode\": \"jinbi12000\"},\n" +
                "  \"3\": {\"name\": \"20000金币\",  \"productId\": 3, \"unicom_paycode\": \"003\", \"egame_paycode\": \"5123234\", \"mm_paycode\": \"003\", \"price\": 30, \"qudao_paycode\": \"jinbi20000\"},\n" +
                "  \"7\": {\"name\": \"打工双倍金币\",  \"productId\":7, \"unicom_paycode\": \"004\", \"egame_paycode\": \"5123235\", \"mm_paycode\": \"004\", \"price\": 30, \"qudao_paycode\": \"shuangbei\"},\n" +
                "  \"10\": {\"name\": \"庆典礼包\",    \"productId\":10, \"unicom_paycode\": \"005\", \"egame_paycode\": \"5123236\", \"mm_paycode\": \"005\", \"price\": 18, \"qudao_paycode\": \"qingdianlibao\"},\n" +
                "  \"11\": {\"name\": \"情侣礼包\", \"productId\": 11, \"unicom_paycode\": \"020\", \"egame_paycode\": \"TOOL19\", \"mm_paycode\": \"020\", \"price\": 18, \"qudao_paycode\": \"cplibao\"},\n" +
                "  \"12\": {\"name\": \"古装礼包\", \"productId\": 12, \"unicom_paycode\": \"008\", \"egame_paycode\": \"5123238\", \"mm_paycode\": \"007\", \"price\": 6, \"qudao_paycode\": \"guzhuang\"},\n" +
                "  \"13\": {\"name\": \"伯爵礼包\", \"productId\": 13, \"unicom_paycode\": \"009\", \"egame_paycode\": \"5123239\", \"mm_paycode\": \"008\", \"price\": 6, \"qudao_paycode\": \"bojue\"},\n" +
                "  \"14\": {\"name\": \"解锁小男生模式\", \"productId\": 14, \"unicom_paycode\": \"016\", \"egame_paycode\": \"TOOL14\", \"mm_paycode\": \"015\", \"price\": 1, \"qudao_paycode\":\"jiesuo\"},\n" +
                "  \"15\": {\"name\": \"燕尾服礼包\", \"productId\": 15, \"unicom_paycode\": \"011\", \"egame_paycode\": \"TOOL109\", \"mm_paycode\": \"011\", \"price\": 6, \"qudao_paycode\": \"yanwei\"},\n" +
                "  \"16\": {\"name\": \"男生版庆典礼包\", \"productId\": 16, \"unicom_paycode\": \"012\", \"egame_paycode\": \"TOOL21\", \"mm_paycode\": \"012\", \"price\": 6, \"qudao_paycode\": \"nansheng\"},\n" +
                "  \"17\": {\"name\": \"男生版变装礼包\", \"productId\": 17, \"unicom_paycode\": \"021\", \"egame_paycode\": \"TOOL21\", \"mm_paycode\": \"019\", \"price\": 30, \"qudao_paycode\": \"coslibao\"},\n" +
                "  \"18\": {\"name\": \"泳衣礼包\", \"productId\": 18, \"unicom_paycode\": \"014\", \"egame_paycode\": \"TOOL13\", \"mm_paycode\": \"014\", \"price\": 30, \"qudao_paycode\": \"yongzhuang\"},\n" +
                "  \"19\": {\"name\": \"1元礼包\", \"productId\": 19, \"unicom_paycode\": \"017\", \"egame_paycode\": \"TOOL16\", \"mm_paycode\": \"016\", \"price\": 1, \"qudao_paycode\": \"llibao1yuan\"},\n" +
                "  \"20\": {\"name\": \"终极结局大礼包\", \"productId\": 20, \"unicom_paycode\": \"018\", \"egame_paycode\": \"TOOL17\", \"mm_paycode\": \"017\", \"price\": 18, \"qudao_paycode\": \"zhongji\"},\n" +
                "  \"21\": {\"name\": \"新春大礼包\", \"productId\": 21, \"unicom_paycode\": \"019\", \"egame_paycode\": \"TOOL18\", \"mm_paycode\": \"018\", \"price\": 18, \"qudao_paycode\": \"xinchulibao\"}\n" +
                "}";
        // The anonymous TypeReference subclass keeps the generic Map<Integer, PurchaseItem> type
        // at runtime. fastjson therefore turns each string key such as "10" into Integer 10 and
        // builds each value as a PurchaseItem rather than a plain JSONObject. A new map is built
        // on every call, so a caller changing it does not affect later calls.
        return JSON.parseObject(jsonStr, new TypeReference<Map<Integer, PurchaseItem>>(){});
    }

    public String getName() {
        return name;
    }

    /**
     * fastjson fills the private fields through these setters while parsing in createItemsMap.
     * Renaming or removing a setter stops the matching JSON key from being applied, and that field
     * keeps its default.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getUnicom_paycode() {
        return unicom_paycode;
    }

    public void setUnicom_paycode(String unicom_paycode) {
        this.unicom_paycode = unicom_paycode;
    }

    public String getEgame_paycode() {
        return egame_paycode;
    }

    public void setEgame_paycode(String egame_paycode) {
        this.egame_paycode = egame_paycode;
    }

    public String getMm_paycode() {
        return mm_paycode;
    }

    public void setMm_paycode(String mm_paycode) {
        this.mm_paycode = mm_paycode;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getQudao_paycode() {
        return qudao_paycode;
    }

    /**
     * In the catalogue, qudao_paycode values are lowercase letter codes, while the unicom and mm
     * codes are all digits.
     */
    public void setQudao_paycode(String qudao_paycode) {
        this.qudao_paycode = qudao_paycode;
    }
}
