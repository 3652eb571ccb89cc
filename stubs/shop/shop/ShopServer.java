// Stand-in for the shop's HTTP API server, which can't be had here: APIInterface's endpoints on 127.0.0.1, from seed.json and in-memory state.
package shop;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;

/**
 * Serves every path of APIInterface. Start: mvn -B -q test-compile exec:java -Dexec.mainClass=shop.ShopServer
 * -Dexec.classpathScope=test (port: -Dshop.port, default 8080). One thread, so no locking.
 */
public class ShopServer {
    static final java.nio.charset.Charset ISO = StandardCharsets.ISO_8859_1, UTF8 = StandardCharsets.UTF_8;
    static final long START = System.currentTimeMillis();
    static JsonObject seed;
    static JsonArray users, products, transactions;
    static JsonArray cart = new JsonArray(), addresses = new JsonArray(), orders = new JsonArray(), requests = new JsonArray();
    static Map<String, String> otps = new HashMap<>();
    static int lastId = 100;
    static File uploads = new File(System.getProperty("java.io.tmpdir"), "shop-uploads");

    public static void main(String[] args) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), UTF8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        products = seed.getAsJsonArray("products");
        transactions = seed.getAsJsonArray("transactions");
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String[] defaults = {"isoutofstock", "0", "imagerequired", "no", "offer", "0", "coins", "0"};
            for (int i = 0; i < defaults.length; i += 2) if (!p.has(defaults[i])) p.addProperty(defaults[i], defaults[i + 1]);
            if (!p.has("customization")) p.add("customization", new JsonArray());
        }
        int port = Integer.getInteger("shop.port", 8080);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
                JsonObject reply;
                int code = 200;
                try {
                    reply = answer(name, form(ex));
                    if (reply == null) {
                        code = 404;
                        reply = o("result", "no such endpoint: " + path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                    reply = o("result", e.toString());
                }
                System.out.println(ex.getRequestMethod() + " " + path + " -> " + code);
                byte[] out = reply.toString().getBytes(UTF8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(code, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        server.start();
        System.out.println("Shop stand-in on http://127.0.0.1:" + port + "/");
    }

    /** Query and body fields; a multipart file part is stored and its field holds the stored name. */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(buf.toByteArray(), ISO);
        String q = ex.getRequestURI().getRawQuery();
        for (String kv : ((q == null ? "" : q) + "&" + (type.startsWith("multipart/") ? "" : body)).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                if (h < 0 || !name.find()) continue;
                byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO);
                if (file.find() && file.start() < h) {
                    uploads.mkdirs();
                    String stored = System.currentTimeMillis() + "_" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                    Files.write(new File(uploads, stored).toPath(), data);
                    f.put(name.group(1), stored);
                } else {
                    f.put(name.group(1), new String(data, UTF8));
                }
            }
        }
        return f;
    }

    static JsonObject answer(String endpoint, Map<String, String> f) {
        String uid = String.valueOf(f.get("userid"));
        JsonObject user = find(users, "id", uid), line, a;
        JsonArray list = new JsonArray();
        switch (endpoint) {
            case "getSliderImages.php":
                return o("data", pick(seed.getAsJsonArray("banners"), "image", "productid"));
            case "getOfferImages.php":
                return o("data", offerImages(null));
            case "getsubcategory.php": {
                String c = f.get("subcategory");
                for (JsonElement e : seed.getAsJsonArray("categories")) if (s(e, "parent").equals(c)) list.add(pick(e, "id", "name", "image"));
                JsonArray items = new JsonArray();
                for (JsonElement e : products) if (inCategory(e, c)) items.add(productItem(e.getAsJsonObject()));
                return o("msg", "success", "response", "success", "data", list, "products", items,
                        "sliderimages", pick(ofCategory(seed.getAsJsonArray("banners"), c), "image", "productid"), "offerimages", offerImages(c));
            }
            case "Login.php":
                user = find(users, "email", f.get("email"));
                if (user == null) users.add(user = o("id", id(), "email", f.get("email")));
                user.addProperty("name", f.get("name"));
                return o("result", "success", "id", s(user, "id"), "name", s(user, "name"), "email", s(user, "email"));
            case "updateprofile.php":
                user = find(users, "email", f.get("email"));
                if (user == null) return o("result", "no such user");
                user.addProperty("name", f.get("name"));
                return o("result", "success", "id", s(user, "id"), "name", s(user, "name"), "email", s(user, "email"));
            case "checkuserstatus.php":
                return o("result", user != null && user.has("blocked") && user.get("blocked").getAsBoolean() ? "blocked" : "active");
            case "getcategories.php": {
                JsonArray offers = new JsonArray(), recent = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("categories")) if (s(e, "parent").equals("0")) list.add(pick(e, "id", "name", "image"));
                for (JsonElement e : products) if (s(e, "offer").equals("1")) offers.add(brief(e.getAsJsonObject(), "id", "productname", "price"));
                for (String id : String.valueOf(f.get("ids")).split(",")) {
                    JsonObject p = find(products, "id", id.trim());
                    if (p != null) recent.add(brief(p, "id", "productname", "price", "isoutofstock"));
                }
                return o("categories", list, "offers", offers, "recentlyviewed", recent);
            }
            case "getproducts.php":
            case "getproductdetailsfromid.php":
            case "fetchSearchProducts.php":
                for (JsonElement e : products) {
                    if (endpoint.startsWith("getproducts") ? inCategory(e, f.get("cateid")) : endpoint.startsWith("fetch")
                            ? s(e, "productname").toLowerCase().contains(String.valueOf(f.get("searchquery")).toLowerCase()) : s(e, "id").equals(f.get("id")))
                        list.add(product(e.getAsJsonObject(), uid));
                }
                return o("result", "success", "data", list);
            case "upload.php":
            case "uploadproductimage.php":
                return o("response", f.containsKey("file") ? f.get("file") : "no file part");
            case "addproducttocart.php": {
                JsonObject p = find(products, "id", f.get("productid"));
                if (p == null) return o("response", "no such product");
                String price = s(p, "price"), sub = String.valueOf(f.get("subcate")), img = String.valueOf(f.get("imgurl"));
                JsonObject c = find(p.getAsJsonArray("customization"), "id", sub);
                if (c != null && !s(c, "price").equals("0")) price = s(c, "price");
                int qty = Integer.parseInt(f.get("quantity"));
                for (JsonElement e : cart) if (s(e, "userid").equals(uid) && s(e, "productid").equals(s(p, "id")) && s(e, "subcate").equals(sub) && s(e, "imgurl").equals(img)) {
                    e.getAsJsonObject().addProperty("quantity", "" + (Integer.parseInt(s(e, "quantity")) + qty));
                    return o("response", "Quantity raised in cart");
                }
                cart.add(o("id", id(), "userid", uid, "productid", s(p, "id"), "quantity", "" + qty, "price", price, "imgurl", img, "subcate", sub));
                return o("response", "Added to cart");
            }
            case "addquantity.php":
            case "removequnatity.php":
            case "deletefromcart.php": {
                line = find(cart, "id", f.get("productid"));
                String msg = "Cart item not found";
                if (line != null && s(line, "userid").equals(uid)) {
                    int q = Integer.parseInt(s(line, "quantity"));
                    if (endpoint.startsWith("delete")) {
                        cart.remove(line);
                        msg = "Removed from cart";
                    } else if (endpoint.startsWith("add") || q > 1) {
                        line.addProperty("quantity", "" + (endpoint.startsWith("add") ? q + 1 : q - 1));
                        msg = "Quantity updated";
                    } else msg = "Quantity can not go below 1";
                }
                JsonObject r = cartOf(uid);
                r.addProperty("msg", msg);
                return r;
            }
            case "getcartproduct.php":
                return cartOf(uid);
            case "addaddress.php":
            case "updateAddress.php":
                a = endpoint.startsWith("add") ? o("id", id()) : find(addresses, "id", f.get("addressId"));
                if (a == null) return o("response", "Address not found");
                for (String k : new String[]{"userid", "name", "addressline1", "streetaddress", "city", "state", "pincode", "contactno", "district", "village"}) a.addProperty(k, f.get(k));
                if (endpoint.startsWith("add")) addresses.add(a);
                return o("response", endpoint.startsWith("add") ? "Address added" : "Address updated");
            case "removeaddres.php":
                return o("response", addresses.remove(find(addresses, "id", f.get("id"))) ? "Address removed" : "Address not found");
            case "getaddresses.php":
                for (JsonElement e : addresses) if (s(e, "userid").equals(uid)) list.add(pick(e, "id", "name", "addressline1", "streetaddress", "city", "state", "pincode", "contactno", "district", "village"));
                return o("data", list);
            case "placeorder.php": {
                JsonObject order = o("id", id(), "userid", uid, "addid", f.get("addid"), "amount", f.get("amount"), "response", f.get("response"),
                        "promoid", f.get("usedPormocodeId"), "status", "placed", "date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                JsonObject c = cartOf(uid), promo = find(seed.getAsJsonArray("promocodes"), "id", f.get("usedPormocodeId"));
                order.addProperty("total", "" + (Integer.parseInt(s(c, "finaltotal")) + Integer.parseInt(s(c, "shipping")) - (promo == null ? 0 : Integer.parseInt(s(promo, "discount")))));
                for (JsonElement e : cart) if (s(e, "userid").equals(uid)) list.add(e);
                for (JsonElement e : list) cart.remove(e);
                order.add("items", list);
                orders.add(order);
                return o("response", "Order placed, order id " + s(order, "id"));
            }
            case "getuserorders.php":
                for (JsonElement e : orders) if (s(e, "userid").equals(uid)) list.add(e);
                return o("data", list);
            case "getorderdetails.php":
                if (find(orders, "id", f.get("orderid")) != null) list.add(find(orders, "id", f.get("orderid")));
                return o("data", list);
            case "getdeliverylocation.php":
                a = find(orders, "id", f.get("orderid"));
                return a == null ? o() : o("persondata", o("orderid", s(a, "id"), "status", s(a, "status"), "address", find(addresses, "id", s(a, "addid"))));
            case "getallnotifiations.php":
                for (JsonElement e : orders) list.add(o("title", "Order " + s(e, "id") + " " + s(e, "status"), "date", s(e, "date")));
                return o("data", list);
            case "sendOTP.php":
                otps.put(uid, String.format("%04d", new Random().nextInt(10000)));
                System.out.println("OTP for user " + uid + " (" + f.get("contactnumber") + "): " + otps.get(uid));
                return o("result", "success");
            case "checkotp.php":
                return o("result", otps.containsKey(uid) && otps.get(uid).equals(f.get("sentotp")) ? "success" : "wrong otp");
            case "addSellingRequest.php":
            case "addFeedback.php":
                a = o("id", id(), "type", endpoint);
                for (Map.Entry<String, String> e : f.entrySet()) a.addProperty(e.getKey(), e.getValue());
                requests.add(a);
                return o("response", endpoint.startsWith("addF") ? "Feedback received" : "Selling request received");
            case "getpromocodes.php":
                return o("data", seed.getAsJsonArray("promocodes"));
            case "getofferproducts.php":
                return o("data", seed.getAsJsonArray("pointproducts"), "balance", "" + balance(uid));
            case "buypointproduct.php": {
                JsonObject p = find(seed.getAsJsonArray("pointproducts"), "id", f.get("productid"));
                if (p == null) return o("result", "no such product");
                if (balance(uid) < Integer.parseInt(s(p, "price"))) return o("result", "insufficient points");
                transactions.add(o("pointsid", id(), "userid", uid, "note", "Bought " + s(p, "title"), "credits", s(p, "price"), "transaction_type", "d",
                        "times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                return o("result", "success");
            }
            case "getpointsdata.php":
                for (JsonElement e : transactions) if (s(e, "userid").equals(uid)) list.add(e);
                return o("data", list, "totalpoins", "" + balance(uid), "transactions", "" + list.size());
            case "getaboutus.php":
                list.add(seed.get("aboutus"));
                return o("data", list);
            case "getDistricts.php":
                return o("result", "success", "districts", pick(seed.getAsJsonArray("districts"), "District"));
            case "getCities.php":
                JsonObject d = find(seed.getAsJsonArray("districts"), "District", f.get("District"));
                if (d != null) for (JsonElement c : d.getAsJsonArray("cities")) list.add(o("No", "" + (list.size() + 1), "Taluka", c.getAsString(), "District", s(d, "District")));
                return o("result", d == null ? "no such district" : "success", "cities", list);
            default:
                return null;
        }
    }

    static JsonObject cartOf(String uid) {
        JsonArray data = new JsonArray();
        int total = 0;
        for (JsonElement e : cart) {
            if (!s(e, "userid").equals(uid)) continue;
            JsonObject p = find(products, "id", s(e, "productid"));
            data.add(o("id", s(e, "id"), "articleid", s(p, "articleid"), "productname", s(p, "productname"), "price", s(e, "price"),
                    "quantity", s(e, "quantity"), "image", s(images(p).get(0), "productimage")));
            total += Integer.parseInt(s(e, "price")) * Integer.parseInt(s(e, "quantity"));
        }
        return o("data", data, "finaltotal", "" + total, "shipping", data.size() == 0 ? "0" : seed.get("shipping").getAsString());
    }

    static int balance(String uid) {
        int sum = 0;
        for (JsonElement e : transactions) if (s(e, "userid").equals(uid)) sum += (s(e, "transaction_type").equals("d") ? -1 : 1) * Integer.parseInt(s(e, "credits"));
        return sum;
    }

    /** pojo.products: images with isvideo/url, customizations, and incart for this user. */
    static JsonObject product(JsonObject p, String uid) {
        JsonObject r = pick(p, "id", "productname", "price", "secondprice", "desription", "isoutofstock", "imagerequired", "customization");
        boolean incart = false;
        for (JsonElement e : cart) incart |= s(e, "userid").equals(uid) && s(e, "productid").equals(s(p, "id"));
        r.addProperty("incart", incart ? "yes" : "no");
        r.add("images", images(p));
        return r;
    }

    /** categorypojo.Offer / Recentlyviewed: the given fields plus images holding productimage only. */
    static JsonObject brief(JsonObject p, String... keys) {
        JsonObject r = pick(p, keys);
        r.add("images", pick(images(p), "productimage"));
        return r;
    }

    /** sliderspojo.ProductsItem. */
    static JsonObject productItem(JsonObject p) {
        JsonObject r = pick(p, "id", "articleid", "productname", "price", "secondprice", "desription", "isoutofstock", "imagerequired", "categoryid", "coins", "offer");
        r.addProperty("hasCustomizations", p.getAsJsonArray("customization").size() > 0 ? "1" : "0");
        r.addProperty("max_qty", "10");
        r.addProperty("shipping_charge", seed.get("shipping").getAsString());
        JsonArray imgs = new JsonArray();
        for (JsonElement i : images(p)) imgs.add(o("id", s(p, "id") + "-" + imgs.size(), "productid", s(p, "id"), "productimage", s(i, "productimage"), "mainimage", imgs.size() == 0 ? "1" : "0"));
        r.add("images", imgs);
        return r;
    }

    static JsonArray images(JsonObject p) {
        JsonArray r = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) r.add(e.isJsonObject() ? e : o("productimage", e.getAsString(), "isvideo", "0", "url", ""));
        return r;
    }

    static JsonArray offerImages(String category) {
        JsonArray r = new JsonArray();
        for (JsonElement e : ofCategory(seed.getAsJsonArray("offers"), category)) {
            JsonObject x = pick(e, "image", "productid", "remark");
            x.addProperty("endtime", Math.max(0, START + e.getAsJsonObject().get("hours").getAsLong() * 3600000 - System.currentTimeMillis()));
            r.add(x);
        }
        return r;
    }

    /** The items of that category, or all when it has none (or no category is given). */
    static JsonArray ofCategory(JsonArray a, String category) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (s(e, "categoryid").equals(category)) r.add(e);
        return r.size() == 0 ? a : r;
    }

    /** The product is in that category or in one of its subcategories. */
    static boolean inCategory(JsonElement p, String category) {
        return s(p, "categoryid").equals(category) || s(find(seed.getAsJsonArray("categories"), "id", s(p, "categoryid")), "parent").equals(category);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (s(e, key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String s(JsonElement e, String key) {
        return e == null || !e.getAsJsonObject().has(key) || e.getAsJsonObject().get(key).isJsonNull() ? "" : e.getAsJsonObject().get(key).getAsString();
    }

    static JsonObject pick(JsonElement e, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (e.getAsJsonObject().has(k)) r.add(k, e.getAsJsonObject().get(k));
        return r;
    }

    static JsonArray pick(JsonArray a, String... keys) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) r.add(pick(e, keys));
        return r;
    }

    /** Object from key, value pairs; a String value becomes a JSON string (null is left out). */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(kv[i + 1].toString()));
        return r;
    }

    static String id() {
        return "" + ++lastId;
    }
}
