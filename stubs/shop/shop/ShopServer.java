// Stand-in for the shop's HTTP API server, which can't be had here: APIInterface's endpoints on 127.0.0.1, from seed.json and in-memory state.
package shop;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.*;

/** Answers every path of APIInterface on 127.0.0.1 (port: -Dshop.port, default 8080); one thread, so no locking. */
public class ShopServer {
    static final Charset ISO = Charset.forName("ISO-8859-1"), UTF8 = Charset.forName("UTF-8");
    static final long START = System.currentTimeMillis();
    static JsonObject seed;
    static JsonArray users, products, transactions, cart = new JsonArray(), addresses = new JsonArray(), orders = new JsonArray(), requests = new JsonArray();
    static Map<String, String> otps = new HashMap<>();
    static int lastId = 100;
    static final String[] ADDRESS = {"id", "name", "addressline1", "streetaddress", "city", "state", "pincode", "contactno", "district", "village"};

    public static void main(String[] args) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"), UTF8)).getAsJsonObject();
        users = seed("users");
        products = seed("products");
        transactions = seed("transactions");
        for (JsonElement p : products) {
            String[] defaults = {"isoutofstock", "0", "imagerequired", "no", "offer", "0", "coins", "0"};
            for (int i = 0; i < defaults.length; i += 2) if (!ob(p).has(defaults[i])) ob(p).addProperty(defaults[i], defaults[i + 1]);
            if (!ob(p).has("customization")) ob(p).add("customization", new JsonArray());
        }
        int port = Integer.getInteger("shop.port", 8080);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                JsonObject reply;
                int code = 200;
                try {
                    reply = answer(path.substring(path.lastIndexOf('/') + 1), form(ex));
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

    /** Query and body fields; a multipart file part is stored under java.io.tmpdir and its field holds the stored name. */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body = new String(buf.toByteArray(), ISO);
        boolean multipart = type.startsWith("multipart/");
        for (String kv : (ex.getRequestURI().getRawQuery() + "&" + (multipart ? "" : body)).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        if (multipart) for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find()) continue;
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(ISO);
            if (file.find() && file.start() < h) {
                File dir = new File(System.getProperty("java.io.tmpdir"), "shop-uploads");
                dir.mkdirs();
                String stored = System.currentTimeMillis() + "_" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(dir, stored).toPath(), data);
                f.put(name.group(1), stored);
            } else f.put(name.group(1), new String(data, UTF8));
        }
        return f;
    }

    static JsonObject answer(String endpoint, Map<String, String> f) {
        String uid = String.valueOf(f.get("userid"));
        JsonObject user = find(users, "id", uid), a;
        JsonArray list = new JsonArray();
        switch (endpoint) {
        case "getSliderImages.php":
            return o("data", pick(seed("banners"), "image", "productid"));
        case "getOfferImages.php":
            return o("data", offerImages(null));
        case "getsubcategory.php": {
            String c = f.get("subcategory");
            for (JsonElement p : products) if (inCategory(p, c)) list.add(productItem(p.getAsJsonObject()));
            return o("msg", "success", "response", "success", "data", pick(where(seed("categories"), "parent", c), "id", "name", "image"), "products", list,
                    "sliderimages", pick(ofCategory(seed("banners"), c), "image", "productid"), "offerimages", offerImages(c));
        }
        case "Login.php":
        case "updateprofile.php":
            user = find(users, "email", f.get("email"));
            if (user == null && endpoint.startsWith("update")) return o("result", "no such user");
            if (user == null) users.add(user = o("id", id(), "email", f.get("email")));
            user.addProperty("name", f.get("name"));
            return o("result", "success", "id", s(user, "id"), "name", s(user, "name"), "email", s(user, "email"));
        case "checkuserstatus.php":
            return o("result", user != null && user.has("blocked") && user.get("blocked").getAsBoolean() ? "blocked" : "active");
        case "getcategories.php": {
            JsonArray offers = new JsonArray();
            for (JsonElement p : where(products, "offer", "1")) offers.add(brief(p.getAsJsonObject(), "id", "productname", "price"));
            for (String id : String.valueOf(f.get("ids")).split(",")) {
                JsonObject p = find(products, "id", id.trim());
                if (p != null) list.add(brief(p, "id", "productname", "price", "isoutofstock"));
            }
            return o("categories", pick(where(seed("categories"), "parent", "0"), "id", "name", "image"), "offers", offers, "recentlyviewed", list);
        }
        case "getproducts.php":
        case "getproductdetailsfromid.php":
        case "fetchSearchProducts.php":
            for (JsonElement p : products) {
                if (endpoint.startsWith("getproducts") ? inCategory(p, f.get("cateid")) : endpoint.startsWith("fetch")
                        ? s(p, "productname").toLowerCase().contains(String.valueOf(f.get("searchquery")).toLowerCase()) : s(p, "id").equals(f.get("id")))
                    list.add(product(p.getAsJsonObject(), uid));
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
            if (c != null) price = s(c, "price");
            for (JsonElement e : where(cart, "userid", uid)) if (s(e, "productid").equals(s(p, "id")) && s(e, "subcate").equals(sub) && s(e, "imgurl").equals(img)) {
                ob(e).addProperty("quantity", "" + (Integer.parseInt(s(e, "quantity")) + Integer.parseInt(f.get("quantity"))));
                return o("response", "Quantity raised in cart");
            }
            cart.add(o("id", id(), "userid", uid, "productid", s(p, "id"), "quantity", f.get("quantity"), "price", price, "imgurl", img, "subcate", sub));
            return o("response", "Added to cart");
        }
        case "addquantity.php":
        case "removequnatity.php":
        case "deletefromcart.php": {
            a = find(where(cart, "userid", uid), "id", f.get("productid"));
            String msg = "Cart item not found";
            if (a != null) {
                int q = Integer.parseInt(s(a, "quantity"));
                if (endpoint.startsWith("delete")) {
                    cart.remove(a);
                    msg = "Removed from cart";
                } else if (endpoint.startsWith("add") || q > 1) {
                    a.addProperty("quantity", "" + (endpoint.startsWith("add") ? q + 1 : q - 1));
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
            for (String k : ADDRESS) if (!k.equals("id")) a.addProperty(k, f.get(k));
            a.addProperty("userid", uid);
            if (endpoint.startsWith("add")) addresses.add(a);
            return o("response", endpoint.startsWith("add") ? "Address added" : "Address updated");
        case "removeaddres.php":
            return o("response", addresses.remove(find(addresses, "id", f.get("id"))) ? "Address removed" : "Address not found");
        case "getaddresses.php":
            return o("data", pick(where(addresses, "userid", uid), ADDRESS));
        case "placeorder.php": {
            JsonObject c = cartOf(uid), promo = find(seed("promocodes"), "id", f.get("usedPormocodeId"));
            int total = Integer.parseInt(s(c, "finaltotal")) + Integer.parseInt(s(c, "shipping")) - (promo == null ? 0 : Integer.parseInt(s(promo, "discount")));
            JsonArray items = where(cart, "userid", uid);
            for (JsonElement e : items) cart.remove(e);
            orders.add(a = o("id", id(), "userid", uid, "addid", f.get("addid"), "amount", f.get("amount"), "response", f.get("response"),
                    "promoid", f.get("usedPormocodeId"), "total", "" + total, "items", items, "status", "placed", "date", now()));
            return o("response", "Order placed, order id " + s(a, "id"));
        }
        case "getuserorders.php":
            return o("data", where(orders, "userid", uid));
        case "getorderdetails.php":
            return o("data", where(orders, "id", f.get("orderid")));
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
            requests.add(a = o("id", id(), "type", endpoint));
            for (Map.Entry<String, String> e : f.entrySet()) a.addProperty(e.getKey(), e.getValue());
            return o("response", endpoint.startsWith("addF") ? "Feedback received" : "Selling request received");
        case "getpromocodes.php":
            return o("data", seed("promocodes"));
        case "getofferproducts.php":
            return o("data", seed("pointproducts"), "balance", "" + balance(uid));
        case "buypointproduct.php":
            a = find(seed("pointproducts"), "id", f.get("productid"));
            if (a == null) return o("result", "no such product");
            if (balance(uid) < Integer.parseInt(s(a, "price"))) return o("result", "insufficient points");
            transactions.add(o("pointsid", id(), "userid", uid, "note", "Bought " + s(a, "title"), "credits", s(a, "price"), "transaction_type", "d", "times", now()));
            return o("result", "success");
        case "getpointsdata.php":
            list = where(transactions, "userid", uid);
            return o("data", list, "totalpoins", "" + balance(uid), "transactions", "" + list.size());
        case "getaboutus.php":
            list.add(seed.get("aboutus"));
            return o("data", list);
        case "getDistricts.php":
            return o("result", "success", "districts", pick(seed("districts"), "District"));
        case "getCities.php":
            a = find(seed("districts"), "District", f.get("District"));
            if (a != null) for (JsonElement c : a.getAsJsonArray("cities")) list.add(o("No", "" + (list.size() + 1), "Taluka", c.getAsString(), "District", s(a, "District")));
            return o("result", a == null ? "no such district" : "success", "cities", list);
        default:
            return null;
        }
    }

    /** CardPojo.Example: the user's lines, finaltotal = sum of price * quantity, flat shipping unless empty. */
    static JsonObject cartOf(String uid) {
        JsonArray data = new JsonArray();
        int total = 0;
        for (JsonElement e : where(cart, "userid", uid)) {
            JsonObject p = find(products, "id", s(e, "productid"));
            data.add(o("id", s(e, "id"), "articleid", s(p, "articleid"), "productname", s(p, "productname"), "price", s(e, "price"),
                    "quantity", s(e, "quantity"), "image", s(images(p).get(0), "productimage")));
            total += Integer.parseInt(s(e, "price")) * Integer.parseInt(s(e, "quantity"));
        }
        return o("data", data, "finaltotal", "" + total, "shipping", data.size() == 0 ? "0" : seed.get("shipping").getAsString());
    }

    static int balance(String uid) {
        int sum = 0;
        for (JsonElement e : where(transactions, "userid", uid)) sum += (s(e, "transaction_type").equals("d") ? -1 : 1) * Integer.parseInt(s(e, "credits"));
        return sum;
    }

    /** pojo.products, with incart for this user. */
    static JsonObject product(JsonObject p, String uid) {
        JsonObject r = pick(p, "id", "productname", "price", "secondprice", "desription", "isoutofstock", "imagerequired", "customization");
        r.addProperty("incart", find(where(cart, "userid", uid), "productid", s(p, "id")) != null ? "yes" : "no");
        r.add("images", images(p));
        return r;
    }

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

    /** pojo.Image list: a plain file name in the seed is a picture, an object is written out in full (a video). */
    static JsonArray images(JsonObject p) {
        JsonArray r = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) r.add(e.isJsonObject() ? e : o("productimage", e.getAsString(), "isvideo", "0", "url", ""));
        return r;
    }

    /** endtime: milliseconds left of the offer's hours, counted from the server's start. */
    static JsonArray offerImages(String category) {
        JsonArray r = new JsonArray();
        for (JsonElement e : ofCategory(seed("offers"), category)) {
            JsonObject x = pick(e, "image", "productid", "remark");
            x.addProperty("endtime", Math.max(0, START + ob(e).get("hours").getAsLong() * 3600000 - System.currentTimeMillis()));
            r.add(x);
        }
        return r;
    }

    static JsonArray ofCategory(JsonArray a, String category) {
        JsonArray r = where(a, "categoryid", category);
        return r.size() == 0 ? a : r;
    }

    /** The product is in that category or in one of its subcategories. */
    static boolean inCategory(JsonElement p, String category) {
        return s(p, "categoryid").equals(category) || s(find(seed("categories"), "id", s(p, "categoryid")), "parent").equals(category);
    }

    static JsonObject ob(JsonElement e) {
        return e.getAsJsonObject();
    }

    static JsonArray seed(String key) {
        return seed.getAsJsonArray(key);
    }

    static JsonArray where(JsonArray a, String key, String value) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (s(e, key).equals(value)) r.add(e);
        return r;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        JsonArray r = where(a, key, value);
        return r.size() == 0 ? null : r.get(0).getAsJsonObject();
    }

    static String s(JsonElement e, String key) {
        return e == null || !ob(e).has(key) ? "" : ob(e).get(key).getAsString();
    }

    static JsonObject pick(JsonElement e, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (ob(e).has(k)) r.add(k, ob(e).get(k));
        return r;
    }

    static JsonArray pick(JsonArray a, String... keys) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) r.add(pick(e, keys));
        return r;
    }

    /** Object from key, value pairs; a null value is left out, any other non-JSON value is written as a string. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : new JsonPrimitive(kv[i + 1].toString()));
        return r;
    }

    static String id() {
        return "" + ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
