/*
 * Stand-in for the bank's servers, which can't be had: the SOAP server behind ServiceClient's two
 * endpoints (/mbanking/service, public, and /mbanking/service.secure) and the update server that
 * VersionCheckThread asks (/WSVersion/Version.php). A JDK HttpServer on 127.0.0.1, any free port;
 * the app reaches it through the system property bt.server. Its data is bank.txt beside this file,
 * held in memory: transfers, recharges, requests, enrolments and read marks change later answers.
 */
package stub.bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.codec.binary.Base32;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BankServer {

    private static final String DATA = "stub/bank/bank.txt";
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String PUBLIC_PATH = "/mbanking/service";
    private static final String SECURE_PATH = "/mbanking/service.secure";
    private static final Set<String> PUBLIC_OPS = Set.of("getAgenceGeoList", "getMentionsLegales", "getBourse", "getDevise");
    private static final Set<String> OPEN_OPS = Set.of("login_otp", "logout", "getheurServeur", "verifConfOTP", "validationConnexionOTP");
    /** Operations answering the rows of one table that belong to the account in arg1. */
    private static final Map<String, String> ACCOUNT_LISTS = Map.of("getMouvementList", "mouvement",
            "getVirementBeneficiaireList", "beneficiaire", "getHistoriqueVirement", "virement",
            "getCreditCourtTermeList", "courtterme", "getCreditMoyenTermeList", "moyenterme",
            "getCompteTermeList", "terme", "getPortefeuilleList", "titre", "getNotifications", "notification",
            "getCarteList", "carte", "getCarteChargementJeuneList", "jeune");
    private static final Map<String, String> PUBLIC_LISTS = Map.of("getAgenceGeoList", "agence",
            "getMentionsLegales", "mention", "getBourse", "bourse");

    private final HttpServer server;
    private final Map<String, String[]> columns = new HashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    /** Session cookie value to the customer's login. */
    private final Map<String, String> sessions = new HashMap<>();
    private HttpExchange exchange;
    private List<String> args;

    private BankServer() throws IOException {
        for (String line : readData()) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].startsWith(":")) {
                columns.put(f[0].substring(1), f);
                tables.put(f[0].substring(1), new ArrayList<>());
            } else {
                tables.get(f[0]).add(row(f[0], f));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/mbanking/", this::soap);
        server.createContext("/WSVersion/Version.php",
                ex -> send(ex, 200, "text/plain", t("version").get(0).get("code")));
    }

    public static BankServer start() throws IOException {
        BankServer bank = new BankServer();
        bank.server.start();
        return bank;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** From the project root, where a run or a test starts. */
    private static List<String> readData() throws IOException {
        return Files.readAllLines(Paths.get("stubs/host", DATA), StandardCharsets.UTF_8);
    }

    private synchronized void soap(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals(PUBLIC_PATH) && !path.equals(SECURE_PATH)) {
                send(ex, 404, "text/plain", "");
                return;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(ex.getRequestBody())
                    .getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            Element operation = children(body).get(0);
            String op = operation.getLocalName();
            Map<String, String> values = new HashMap<>();
            for (Element e : children(operation)) {
                values.put(e.getLocalName(), e.getTextContent());
            }
            args = new ArrayList<>();
            for (int i = 0; values.containsKey("arg" + i); i++) {
                args.add(values.get("arg" + i));
            }
            if (path.equals(PUBLIC_PATH) != PUBLIC_OPS.contains(op)) {
                throw new IllegalArgumentException("Operation inconnue : " + op);
            }
            String login = sessions.get(cookie(ex));
            if (login == null && !PUBLIC_OPS.contains(op) && !OPEN_OPS.contains(op)) {
                throw new IllegalStateException("Session expiree, veuillez vous reconnecter");
            }
            exchange = ex;
            String answer = answer(op, login);
            send(ex, 200, "text/xml; charset=utf-8", envelope("<ns2:" + op + "Response xmlns:ns2=\"https://mobile.bank.example:8443\">"
                    + answer + "</ns2:" + op + "Response>"));
        } catch (Exception e) {
            send(ex, 500, "text/xml; charset=utf-8", envelope("<S:Fault><faultcode>S:Server</faultcode><faultstring>"
                    + esc(String.valueOf(e.getMessage())) + "</faultstring></S:Fault>"));
        }
    }

    private String answer(String op, String login) throws Exception {
        if (ACCOUNT_LISTS.containsKey(op)) {
            return xml(where(ACCOUNT_LISTS.get(op), "compte", own(login, arg(1)).get("compte")));
        }
        if (PUBLIC_LISTS.containsKey(op)) {
            return xml(t(PUBLIC_LISTS.get(op)));
        }
        switch (op) {
            case "login_otp":
                return login(arg(0), arg(1), arg(5));
            case "logout":
                sessions.remove(cookie(exchange));
                return "";
            case "getheurServeur":
                // The bank's clock is UTC+1; SplashScreenActivty reads this text in the device's zone
                // and compares it with UTC+1, so the offset it stores is the clocks' real difference.
                return leaf(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE)
                        .format(new Date(System.currentTimeMillis() + 3600000L)));
            case "verifConfOTP":
                return leaf(enrol(first("client", "netId", arg(0)), arg(1), arg(2), arg(3)));
            case "validationConnexionOTP": {
                Map<String, String> client = first("client", "token", arg(0));
                return leaf(client != null && !arg(0).equals("-") && totpMatches(client.get("secret"), arg(1)));
            }
            case "getComptesList":
                return accounts(login);
            case "getNbrNotifications":
                return leaf(where("notification", "compte", own(login, arg(1)).get("compte")).stream()
                        .filter(n -> n.get("etatLu").equals("0")).count());
            case "updateNotification":
                find("notification", "idAlerte", arg(2), own(login, arg(1)).get("compte")).put("etatLu", "1");
                return leaf(true);
            case "getCarteInterList":
                return xml(where("carte", "compte", own(login, arg(1)).get("compte")).stream()
                        .filter(c -> c.get("inter").equals("1")).collect(Collectors.toList()));
            case "getCarteTransactions": {
                Map<String, String> card = find("carte", "numero", arg(2), own(login, arg(1)).get("compte"));
                // The first row is the header the app takes the card balance from.
                return xml(List.of(map("arreteLe", card.get("arreteLe"), "soldeCarte", card.get("soldeCarte"))))
                        + xml(where("operationcarte", "carte", arg(2)));
            }
            case "getHistoriqueActivationCarteList":
                find("carte", "numero", arg(2), own(login, arg(1)).get("compte"));
                return xml(where("activation", "carte", arg(2)));
            case "getHistoriqueCarteChargementJeuneList":
                find("jeune", "numero", arg(2), own(login, arg(1)).get("compte"));
                return xml(where("rechargejeune", "carte", arg(2)));
            case "activerCarteEtranger":
                return etat(activate(own(login, arg(1)), arg(2), arg(3), arg(4), arg(5)));
            case "virement":
                return etat(transfer(own(login, arg(1)), arg(2), arg(3), arg(4), arg(5), arg(6)));
            case "chargerCarteJeune":
                return etat(recharge(own(login, arg(1)), arg(2), arg(3)));
            case "getChequierList":
                return chequebooks(own(login, arg(1)).get("compte"));
            case "getChequierMouvements":
                return xml(cheques(own(login, arg(1)).get("compte"), arg(2), arg(3)));
            case "getImageCheque": {
                Map<String, String> cheque = find("cheque", "numeroCheque", arg(2), own(login, arg(1)).get("compte"));
                boolean presented = !(cheque.get("montantDebit") + cheque.get("montantCredit")).equals("_");
                // Only a cheque that has been presented has been scanned.
                return xml(List.of(map("recto", presented ? png(0xF3E9D2, 120, 54) : "null",
                        "verso", presented ? png(0xD8D8D8, 120, 54) : "null")));
            }
            case "demandeCheque":
                return "<return><message>" + esc(requestChequebook(own(login, arg(1)).get("compte"))) + "</message></return>";
            case "getPlacements": {
                List<Map<String, String>> summary = new ArrayList<>();
                for (String[] kind : new String[][] {{"epargnes", "Comptes d'epargne"}, {"termes", "Comptes a termes"},
                        {"titres", "Portefeuille titres"}}) {
                    BigDecimal sum = BigDecimal.ZERO;
                    List<Map<String, String>> detail = placements(login, kind[0]);
                    for (Map<String, String> p : detail) {
                        sum = sum.add(number(p.get("valeur")));
                    }
                    if (!detail.isEmpty()) {
                        summary.add(map("libelle", kind[1], "valeur", money(sum, 3) + " TND"));
                    }
                }
                return xml(summary);
            }
            case "getDetailPlacementEpargne":
                return xml(placements(login, "epargnes"));
            case "getDetailPlacementCompteTermes":
                return xml(placements(login, "termes"));
            case "getDetailPlacementTitres":
                return xml(placements(login, "titres"));
            case "getDevise": {
                List<Map<String, String>> rates = new ArrayList<>();
                for (Map<String, String> d : t("devise")) {
                    Map<String, String> rate = new LinkedHashMap<>(d);
                    rate.put("drapeau", png(Integer.parseInt(rate.remove("couleur"), 16), 24, 16));
                    rates.add(rate);
                }
                return xml(rates);
            }
            default:
                throw new IllegalArgumentException("Operation inconnue : " + op);
        }
    }

    /** Any session the request carries ends; a new one opens when the customer gets in. */
    private String login(String user, String password, String code) {
        sessions.remove(cookie(exchange));
        Map<String, String> client = first("client", "login", user);
        if (client == null || !client.get("password").equals(password)) {
            return "<return><avecOTP>false</avecOTP><message>null</message></return>";
        }
        boolean enrolled = !client.get("token").equals("-");
        String message = "null";
        if (enrolled && !totpMatches(client.get("secret"), code)) {
            message = "Veuillez saisir le code affiche par votre generateur de code pour vous connecter.";
        } else {
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/mbanking; HttpOnly");
        }
        return "<return><avecOTP>" + enrolled + "</avecOTP><netId>" + esc(client.get("netId"))
                + "</netId><message>" + esc(message) + "</message></return>";
    }

    /** Enrols the device token when the scanned secret is the customer's and the code is its current one. */
    private boolean enrol(Map<String, String> client, String token, String code, String secret) {
        if (client == null || !base32Text(secret).equals(base32Text(client.get("secret")))
                || !totpMatches(client.get("secret"), code)) {
            return false;
        }
        client.put("token", token);
        return true;
    }

    private String accounts(String login) {
        List<Map<String, String>> out = new ArrayList<>();
        boolean otp = !first("client", "login", login).get("token").equals("-");
        for (Map<String, String> a : where("account", "login", login)) {
            String agence = a.get("agence");
            String compte = a.get("compte");
            String base = "05" + String.format("%3s%13s", agence, compte).replace(' ', '0');
            String rib = base + String.format("%02d", 97 - new BigInteger(base).multiply(BigInteger.valueOf(100))
                    .mod(BigInteger.valueOf(97)).intValue());
            BigDecimal solde = new BigDecimal(a.get("solde"));
            out.add(map("agence", agence, "codeDevise", a.get("codeDevise"), "compte", compte,
                    "compte310", agence + " " + compte, "compte6", compte.substring(compte.length() - 6),
                    "intitule", a.get("intitule"),
                    "solde", money(solde.abs(), decimals(a)) + (solde.signum() < 0 ? " (DB)" : " (CR)"),
                    "nombreDec", a.get("nombreDec"), "iban", "TN59" + rib, "rib", rib,
                    "abreviationDev", a.get("abreviationDev"), "avecOTP", String.valueOf(otp)));
        }
        return xml(out);
    }

    private String transfer(Map<String, String> account, String reference, String date, String amountText,
                            String name, String rib) {
        BigDecimal amount = amount(amountText);
        String refused = refusal(account, amount);
        if (refused != null) {
            return refused;
        }
        if (where("beneficiaire", "compte", account.get("compte")).stream().noneMatch(b -> b.get("rib").equals(rib))) {
            return "Beneficiaire inconnu";
        }
        String shown = money(amount, decimals(account)) + " " + account.get("abreviationDev");
        debit(account, amount, "VIR", "VIREMENT " + name, reference);
        add("virement", 0, account.get("compte"), date, date.equals(today()) ? "Execute" : "Programme",
                money(amount, decimals(account)), reference);
        return "Virement de " + shown + " vers " + name + " effectue.";
    }

    private String recharge(Map<String, String> account, String amountText, String cardNumber) {
        Map<String, String> card = find("jeune", "numero", cardNumber, account.get("compte"));
        BigDecimal amount = amount(amountText);
        String refused = refusal(account, amount);
        if (refused != null) {
            return refused;
        }
        debit(account, amount, "CHJ", "CHARGEMENT CARTE " + card.get("nomPorteur"), cardNumber);
        add("rechargejeune", 0, cardNumber, today(), "Chargement", money(amount, decimals(account)), card.get("nomPorteur"));
        return "Chargement de " + money(amount, decimals(account)) + " " + account.get("abreviationDev")
                + " de la carte de " + card.get("nomPorteur") + " effectue.";
    }

    private String activate(Map<String, String> account, String cardNumber, String start, String end, String destination)
            throws Exception {
        Map<String, String> card = find("carte", "numero", cardNumber, account.get("compte"));
        if (!card.get("inter").equals("1")) {
            return "Carte non eligible a l'activation a l'etranger";
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        SimpleDateFormat out = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date from;
        Date to;
        try {
            from = in.parse(start);
            to = in.parse(end);
        } catch (ParseException e) {
            return "Dates invalides";
        }
        if (!to.after(from)) {
            return "La date de fin doit suivre la date de debut";
        }
        String place = destination.equals("#") ? "Tous les pays" : destination;
        add("activation", 0, cardNumber, place, out.format(from), out.format(to), out.format(new Date()));
        return "Activation de la carte " + card.get("numeroAffich") + " (" + place + ") du " + out.format(from)
                + " au " + out.format(to) + " enregistree.";
    }

    private String requestChequebook(String compte) {
        for (Map<String, String> book : where("chequier", "compte", compte)) {
            if (book.get("etat").equals("En cours")) {
                return "Une demande de chequier est deja en cours pour ce compte.";
            }
        }
        add("chequier", 0, compte, today(), "En cours", "25", "", "");
        return "Votre demande de chequier de 25 cheques est enregistree.";
    }

    private String chequebooks(String compte) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> book : where("chequier", "compte", compte)) {
            List<Map<String, String>> cheques = cheques(compte, book.get("debut"), book.get("fin"));
            Map<String, String> r = new LinkedHashMap<>(book);
            r.put("comptabilises", String.valueOf(cheques.size()));
            r.put("debit", String.valueOf(cheques.stream().filter(c -> !c.get("montantDebit").equals("_")
                    && !c.get("montantDebit").isEmpty()).count()));
            r.put("credit", String.valueOf(cheques.stream().filter(c -> !c.get("montantCredit").equals("_")).count()));
            out.add(r);
        }
        return xml(out);
    }

    private List<Map<String, String>> cheques(String compte, String first, String last) {
        if (!first.matches("\\d+") || !last.matches("\\d+")) {
            return List.of();
        }
        return where("cheque", "compte", compte).stream().filter(c -> Long.parseLong(c.get("numeroCheque")) >= Long.parseLong(first)
                && Long.parseLong(c.get("numeroCheque")) <= Long.parseLong(last)).collect(Collectors.toList());
    }

    /** One placement kind for all the customer's accounts: savings accounts, term accounts or securities accounts. */
    private List<Map<String, String>> placements(String login, String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : where("account", "login", login)) {
            if (kind.equals("epargnes") && a.get("intitule").toLowerCase().contains("epargne")) {
                out.add(map("libelle", a.get("compte"), "valeur",
                        money(new BigDecimal(a.get("solde")), decimals(a)) + " " + a.get("abreviationDev")));
            }
            // A term account's or a securities account's value is the sum of its deposits or of its securities.
            List<Map<String, String>> held = kind.equals("termes") ? where("terme", "compte", a.get("compte"))
                    : kind.equals("titres") ? where("titre", "compte", a.get("compte")) : List.of();
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, String> h : held) {
                sum = sum.add(number(h.get(kind.equals("termes") ? "capital" : "montant")));
            }
            if (!held.isEmpty()) {
                out.add(map("libelle", a.get("compte"), "valeur", money(sum, 3) + " TND"));
            }
        }
        return out;
    }

    private static String refusal(Map<String, String> account, BigDecimal amount) {
        if (amount == null) {
            return "Montant invalide";
        }
        return amount.compareTo(new BigDecimal(account.get("solde"))) > 0 ? "Solde insuffisant" : null;
    }

    private void debit(Map<String, String> account, BigDecimal amount, String kind, String label, String reference) {
        int scale = decimals(account);
        account.put("solde", new BigDecimal(account.get("solde")).subtract(amount).setScale(scale, RoundingMode.HALF_UP).toPlainString());
        add("mouvement", 0, account.get("compte"), today(), kind, label, reference, "D",
                amount.setScale(scale, RoundingMode.HALF_UP).toPlainString());
    }

    // ---- TOTP, as the app's TotpGenerator computes it ----

    /** The code of this step or the one before, as TOTP servers allow for the delay of the app's measured clock offset. */
    private static boolean totpMatches(String secret, String code) {
        long now = System.currentTimeMillis();
        return code != null && (code.trim().equals(totp(secret, now)) || code.trim().equals(totp(secret, now - 30000)));
    }

    /** HMAC-SHA1 of the current 30-second step, truncated to 6 digits (RFC 6238). */
    private static String totp(String secret, long millis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(new Base32().decode(base32Text(secret)), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 1000 / 30).array());
            int offset = hash[hash.length - 1] & 0xF;
            int value = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7FFFFFFF;
            return String.format("%06d", value % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base32Text(String text) {
        return text.replace(" ", "").replace("=", "").toUpperCase(Locale.ROOT);
    }

    // ---- data ----

    private List<Map<String, String>> t(String table) {
        return tables.get(table);
    }

    private List<Map<String, String>> where(String table, String column, String value) {
        return t(table).stream().filter(r -> r.get(column).equals(value)).collect(Collectors.toList());
    }

    private Map<String, String> first(String table, String column, String value) {
        return t(table).stream().filter(r -> r.get(column).equals(value)).findFirst().orElse(null);
    }

    /** The row of table whose column holds value and that belongs to the account compte. */
    private Map<String, String> find(String table, String column, String value, String compte) {
        return where(table, column, value).stream().filter(r -> r.get("compte").equals(compte)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Inconnu pour ce compte : " + value));
    }

    /** The logged-in customer's account; agence is not checked (the single-account path sends none). */
    private Map<String, String> own(String login, String compte) {
        Map<String, String> account = first("account", "compte", compte);
        if (account == null || !account.get("login").equals(login)) {
            throw new IllegalArgumentException("Compte inconnu : " + compte);
        }
        return account;
    }

    private Map<String, String> row(String table, String... values) {
        String[] names = columns.get(table);
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 1; i < names.length; i++) {
            r.put(names[i], values[i]);
        }
        return r;
    }

    private void add(String table, int index, String... values) {
        String[] all = new String[values.length + 1];
        System.arraycopy(values, 0, all, 1, values.length);
        t(table).add(index, row(table, all));
    }

    private String arg(int i) {
        return i < args.size() ? args.get(i) : "";
    }

    private static int decimals(Map<String, String> account) {
        return Integer.parseInt(account.get("nombreDec"));
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim().replace(',', '.'));
            return v.signum() > 0 ? v : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "12 345,500 TND" as a number. */
    private static BigDecimal number(String text) {
        return new BigDecimal(text.replaceAll("[^0-9,.-]", "").replace(',', '.'));
    }

    /** The bank's display form: "12 345,500". */
    private static String money(BigDecimal value, int decimals) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat(decimals > 0 ? "#,##0." + "0".repeat(decimals) : "#,##0", symbols).format(value);
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /** A small solid-colour PNG, Base64. */
    private static String png(int rgb, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- SOAP ----

    private static List<Element> children(Node parent) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                out.add((Element) n);
            }
        }
        return out;
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    return part.trim().substring("JSESSIONID=".length());
                }
            }
        }
        return "";
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static String xml(List<Map<String, String>> rows) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> r : rows) {
            sb.append("<return>");
            r.forEach((k, v) -> sb.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>'));
            sb.append("</return>");
        }
        return sb.toString();
    }

    private static String leaf(Object value) {
        return "<return>" + esc(String.valueOf(value)) + "</return>";
    }

    private static String etat(String message) {
        return "<return><etat>" + esc(message) + "</etat></return>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String envelope(String body) {
        return "<S:Envelope xmlns:S=\"" + SOAP_NS + "\"><S:Body>" + body + "</S:Body></S:Envelope>";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
