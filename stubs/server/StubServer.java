/*
 * Stand-in for the app's REST/upload/SOAP servers, for tests and the start command; not the real server.
 * One loopback port serves what the app calls on the REST API (ApiClient.BASE_URL_APP and the presenters'
 * ...:8025 hosts), the upload API (ApiClient.BASE_URL_DOC_UPLOAD, POST /api/upload/postfile/{folder}) and the
 * SOAP 1.1 service (/PDA_Web_Services_NEW/CreditVerification.asmx, namespace http://tempuri.org/). It works on
 * the data in seed.json (same folder) and on what it is sent; uploaded files go to the folder it is given.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.*;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start with {@link #start(int, File)} (port 0 = a free port) or from the command line:
 * {@code java -cp <classes>:<gson.jar> stubserver.StubServer <port> <uploadDir>} run from the project folder
 * (seed.json is read from the classpath next to this class, else from stubs/server/seed.json).
 */
public final class StubServer {
    private static final String NS = "http://tempuri.org/";
    private static final String SOAP_PATH = "/pda_web_services_new/creditverification.asmx";
    private static final String UPLOAD_PATH = "/api/upload/postfile/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final List<String> FOLDERS = Arrays.asList("MUTHOOT_IMAGES", "MUTHOOT_PROFILE_IMAGES", "MUTHOOT_SIGNATURE", "CrashReport");
    /** Case keys every case carries (seed entries may leave them out): text keys default "", document flags "N". */
    private static final String[] CASE_TEXT = {"CaseID", "LeadNo", "UserID", "CustomerName", "CustPhoneNumber", "CustomerAddress",
            "CustomerLocation", "CaseDate", "CaseType", "AppType", "ProductId", "Product", "SchemeId", "Scheme", "DealerCode", "Status",
            "DEStatus", "Remarks", "Co_CustomerName", "CoMobileNo", "Gu_CustomerName", "GuMobileNo", "RandomNo"};
    private static final String[] CASE_FLAGS = {"EmpProofDoc", "OwnerShipDoc", "IncomeProofDoc", "GoldLoan", "AppUploadOther",
            "CoAppUploadOther", "GuarantorUploadOther", "AppAadhaarPOA", "AppAadhaarPOI", "CoAppAadhaarPOA", "CoAppAadhaarPOI",
            "GuarantorAadhaarPOA", "GuarantorAadhaarPOI"};
    /** Application form keys the app reads as text that a form not yet saved still carries, empty (the server sends its whole row). */
    private static final String[] FORM_BLANK = {"PersonName", "OtherThanContactNo", "OtherThanAddressLine1", "OtherThanAddressLine2",
            "OtherThanDistrict", "OtherThanState", "ReDoFi", "ReLogin", "BikeIQRequired", "BikeIQPaidToDealer", "HOSPIRequired",
            "HOSPIPaidToDealer", "CLIRequired", "CLIPaidToDealer", "MailingAddress"};
    /** Stages whose documents SetAllottedCase closes: sales allocation, sales-doc rejected, loan rejected, requested docs. */
    private static final List<String> DOC_STAGES = Arrays.asList("4", "7", "58", "59");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final File uploadDir;
    private final JsonObject seed;
    private final JsonArray cases;
    private final Map<String, JsonObject> forms = new HashMap<>();
    private final Map<String, JsonObject> otps = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, List<String>> attachments = new HashMap<>();
    private final Map<String, JsonObject> irrValues = new HashMap<>();
    private final Map<String, String> received = new HashMap<>();
    private final Set<String> down = new HashSet<>();
    private final Random random = new SecureRandom();
    private int seq;

    private StubServer(int port, File uploadDir) throws IOException {
        this.uploadDir = uploadDir;
        this.seed = loadSeed();
        this.cases = seed.getAsJsonArray("cases");
        for (JsonElement e : cases) normalize(e.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static StubServer start(int port, File uploadDir) throws IOException {
        StubServer server = new StubServer(port, uploadDir);
        uploadDir.mkdirs();
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * What the server last received under a name: a REST endpoint's last path segment (e.g. "CreateLeadDetail",
     * "GetMasterData") gives the JSON body of a POST or the raw query of a GET; a SOAP method name (e.g.
     * "InsertFileName_New") gives its parameters as JSON; "postfile/&lt;folder&gt;" gives the last stored file name.
     */
    public synchronized String received(String name) { return received.get(name); }

    /** Makes the REST endpoint of that name (last path segment, e.g. "GetTargetVsActual") fail with HTTP 500, or serve again. */
    public synchronized void down(String name, boolean isDown) {
        if (isDown) down.add(name.toLowerCase(Locale.ROOT));
        else down.remove(name.toLowerCase(Locale.ROOT));
    }

    /** The OTP last sent by GetMobileOTP to a mobile number (the stand-in for the SMS), or null. */
    public synchronized String otp(String mobileNo) {
        String otp = null;
        for (JsonObject o : otps.values()) if (s(o, "MobileNo").equals(mobileNo)) otp = s(o, "otp");
        return otp;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubserver.StubServer <port> <uploadDir>");
            System.exit(2);
        }
        StubServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + "/");
    }

    private static JsonObject loadSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/server/seed.json"));
        try (Reader r = new InputStreamReader(in, UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), lower = path.toLowerCase(Locale.ROOT), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (lower.equals(SOAP_PATH)) { soap(ex, body); return; }
            if (lower.startsWith(UPLOAD_PATH) && method.equals("POST")) { upload(ex, path.substring(UPLOAD_PATH.length()), body); return; }
            JsonObject in = null;
            if (method.equals("POST")) {
                JsonElement e = JsonParser.parseString(new String(body, UTF_8));
                if (!e.isJsonObject()) throw new JsonParseException("body is not a JSON object");
                in = e.getAsJsonObject();
            }
            String rawQuery = ex.getRequestURI().getRawQuery();
            JsonObject out;
            synchronized (this) {
                if (down.contains(lower.substring(lower.lastIndexOf('/') + 1))) throw new IllegalStateException("endpoint set down: " + path);
                out = rest(method + " " + lower, query(rawQuery), in, ex.getRequestHeaders().getFirst("Host"));
                if (out != null) received.put(path.substring(path.lastIndexOf('/') + 1), in != null ? in.toString() : nz(rawQuery));
            }
            if (out == null) send(ex, 404, JSON, message("No HTTP resource was found that matches the request URI."));
            else send(ex, 200, JSON, out.toString());
        } catch (JsonParseException e) {
            send(ex, 400, JSON, message("The request is invalid."));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, message("An error has occurred."));
        }
    }

    private JsonObject rest(String route, Map<String, String> q, JsonObject b, String host) {
        switch (route) {
            case "POST /api/login/getusername": return login(b);
            case "POST /api/application/adddeviceinfo": return addDevice(b);
            case "POST /api/application/createleaddetail": return createLead(b);
            case "POST /api/application/updateapplicationformnew": return saveForm(b);
            case "POST /api/application/getmobileotp": return sendOtp(b);
            case "POST /api/application/getmobilestatus": return b.has("VerificationStatus") ? verificationDone(b) : checkOtp(b);
            case "POST /api/application/getbankstatus": return bankStatus(b);
            case "POST /api/application/setallottedcase": return closeCase(b, false);
            case "POST /api/application/setallottedcasefcu": return closeCase(b, true);
            case "POST /api/application/getprocessingfeemobile": return processingFee(b);
            case "POST /api/application/getemi": return emi(b);
            case "POST /api/application/getpremium": return premium(b);
            case "GET /api/application/getversion": return byKey("versions", "AppName", q.get("AppName"));
            case "GET /api/application/gettargetvsactual": return targets(q.get("userid"));
            case "GET /api/application/getnotificationhistory": return notifications(q.get("Status"), q.get("userId"));
            case "GET /api/application/getmasterdata": return masterData(q.get("Type"), q.get("ProductId"));
            case "GET /api/masterdata/getmodeldatav1": return models(q);
            case "GET /api/application/getdistrictstate": return byKey("pincodes", "PinCode", q.get("PinCode"));
            case "GET /api/application/getifsc": return byKey("ifsc", "IFSC", q.get("IFSC"));
            case "GET /api/application/getapplicationform": return form(q.get("CaseID"), q.get("AppType"));
            case "GET /api/application/getallocationcases": return allocation(q.get("Status"), q.get("UserID"), false);
            case "GET /api/application/getallocationcasesfcu": return allocation(q.get("Status"), q.get("UserID"), true);
            case "GET /api/application/checkaadhaarstatus": return aadhaarStatus(q.get("LeadNo"), q.get("Status"), q.get("UserID"));
            case "GET /api/application/getcasesearch": return caseSearch(q.get("userId"), q.get("MobileNo"), host);
            case "GET /api/application/getpf": return pfPercentage(q);
            case "GET /api/application/getiq": return bikeIQ(q.get("Product"));
            case "GET /api/application/gethospi": return hospi(q);
            case "GET /api/application/getgpspricing": return gps(q);
            default: return null;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8).trim());
        }
        return m;
    }

    // ------------------------------------------------------------------ users, devices, leads

    private JsonObject login(JsonObject b) {
        String name = s(b, "username"), password = s(b, "password");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!name.equalsIgnoreCase(s(u, "UserName")) || !password.equals(s(u, "Password"))) continue;
            if (!u.get("Active").getAsBoolean()) return fail("Inactive user");
            JsonObject result = u.deepCopy();
            result.remove("Password");
            result.remove("Active");
            JsonObject o = ok("success");
            o.add("result", result);
            return o;
        }
        return status("103", "Invalid user name or password");
    }

    private JsonObject user(String id) {
        for (JsonElement e : seed.getAsJsonArray("users")) if (s(e.getAsJsonObject(), "UserId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private boolean activeUser(String id) {
        JsonObject u = user(id);
        return u != null && u.get("Active").getAsBoolean();
    }

    private JsonObject addDevice(JsonObject b) {
        if (!activeUser(s(b, "UserId")) || s(b, "DeviceID").isEmpty()) return fail("Invalid device details");
        devices.put(s(b, "UserId"), b.deepCopy());
        return ok("success");
    }

    /** A new lead becomes a case of its user waiting for mobile verification (status 1). */
    private JsonObject createLead(JsonObject b) {
        String userId = s(b, "Userid");
        JsonArray people = b.has("Customerdata") && b.get("Customerdata").isJsonArray() ? b.getAsJsonArray("Customerdata") : new JsonArray();
        JsonObject app = party(people, "Applicant");
        if (!activeUser(userId) || app == null || s(app, "Firstname").isEmpty() || !s(app, "Mobileno").matches("\\d{10}"))
            return fail("Invalid lead details");
        String id = String.valueOf(nextCaseId()), leadNo = "LD" + id;
        JsonObject c = new JsonObject();
        put(c, "CaseID", id, "LeadNo", leadNo, "UserID", userId, "CustomerName", fullName(app), "CustPhoneNumber", s(app, "Mobileno"),
                "CustomerAddress", s(app, "Fulladdress"), "CustomerLocation", s(app, "District"), "CaseDate", now(), "LeadCreatedOn", now(),
                "LastActionOn", now(), "CaseType", "Fresh", "AppType", s(b, "Apptype"), "ProductId", s(b, "Productid"),
                "Product", masterValue("5", s(b, "Productid")), "DealerCode", s(b, "Dealercode"), "Status", "MOBILE VERIFICATION PENDING",
                "DEStatus", "1", "Remarks", s(b, "Leadremarks"), "RandomNo", s(b, "Randomno"), "DOB", s(app, "Dob"),
                "ApplicantPOIType", s(app, "Poitype"), "ApplicantPoiNo", s(app, "Poino"));
        JsonObject co = party(people, "Co-Applicant"), gu = party(people, "GUARANTOR");
        if (co != null) put(c, "Co_CustomerName", fullName(co), "CoMobileNo", s(co, "Mobileno"),
                "CoApplicantPOIType", s(co, "Poitype"), "CoApplicantPoiNo", s(co, "Poino"));
        if (gu != null) put(c, "Gu_CustomerName", fullName(gu), "GuMobileNo", s(gu, "Mobileno"));
        c.add("Parties", people.deepCopy());
        normalize(c);
        cases.add(c);
        JsonObject o = ok("success");
        o.addProperty("LeadNo", leadNo);
        return o;
    }

    // ------------------------------------------------------------------ cases

    private JsonObject caseBy(String key, String value) {
        for (JsonElement e : cases) if (s(e.getAsJsonObject(), key).equals(nz(value))) return e.getAsJsonObject();
        return null;
    }

    private int nextCaseId() {
        int max = 0;
        for (JsonElement e : cases) {
            String id = s(e.getAsJsonObject(), "CaseID");
            if (id.matches("\\d{1,9}")) max = Math.max(max, Integer.parseInt(id));
        }
        return max + 1;
    }

    private static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("Parties");
        return v;
    }

    private JsonObject allocation(String status, String userId, boolean fcu) {
        JsonArray a = new JsonArray();
        if (!fcu || "14".equals(status)) for (JsonElement e : cases) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "UserID").equals(nz(userId)) && s(c, "DEStatus").equals(nz(status))) a.add(view(c));
        }
        return list(a);
    }

    private JsonObject aadhaarStatus(String leadNo, String status, String userId) {
        JsonObject c = caseBy("LeadNo", leadNo);
        JsonArray a = new JsonArray();
        if (c != null && s(c, "UserID").equals(nz(userId)) && s(c, "DEStatus").equals(nz(status))) {
            String type = s(c, "AppType");
            a.add(aadhaarRow(c, "Applicant", "App"));
            if (type.equals("2") || type.equals("4")) a.add(aadhaarRow(c, "Co-Applicant", "CoApp"));
            if (type.equals("3") || type.equals("4")) a.add(aadhaarRow(c, "GUARANTOR", "Guarantor"));
        }
        return list(a);
    }

    private static JsonObject aadhaarRow(JsonObject c, String type, String prefix) {
        JsonObject r = new JsonObject();
        put(r, "AadhaarPOAMaskedStatus", s(c, prefix + "AadhaarPOA"), "AadhaarPOIMaskedStatus", s(c, prefix + "AadhaarPOI"), "ApplicantType", type,
                "CaseID", s(c, "CaseID"), "LeadNo", s(c, "LeadNo"), "RandomNo", s(c, "RandomNo"), "UserID", s(c, "UserID"));
        return r;
    }

    private List<JsonObject> byMobile(String userId, String mobile) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : cases) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "UserID").equals(nz(userId)) && (mobile.equals(s(c, "CustPhoneNumber")) || mobile.equals(s(c, "CoMobileNo")) || mobile.equals(s(c, "GuMobileNo"))))
                found.add(c);
        }
        return found;
    }

    private JsonObject caseSearch(String userId, String mobile, String host) {
        if (!nz(mobile).matches("\\d{10}")) return fail("Invalid mobile number");
        JsonArray a = new JsonArray();
        for (JsonObject c : byMobile(userId, mobile)) {
            JsonObject r = new JsonObject();
            put(r, "LeadNo", s(c, "LeadNo"), "ApplicationNo", s(c, "CaseID"), "ApplicationType", masterValue("4", s(c, "AppType")),
                    "ApplicantName", s(c, "CustomerName"), "MobileNo", s(c, "CustPhoneNumber"), "Status", s(c, "Status"),
                    "ApplicationForm", "http://" + nz(host) + "/api/application/GetApplicationForm?CaseID=" + s(c, "CaseID") + "&AppType=Applicant",
                    "LeadCreatedOn", s(c, "LeadCreatedOn").isEmpty() ? s(c, "CaseDate") : s(c, "LeadCreatedOn"), "DocUploadDate", s(c, "DocUploadDate"),
                    "LastActionOn", s(c, "LastActionOn"), "Remarks", s(c, "Remarks"), "ApplicantPOIType", s(c, "ApplicantPOIType"),
                    "ApplicantPoiNo", s(c, "ApplicantPoiNo"), "CoApplicantName", s(c, "Co_CustomerName"), "CoApplicantMobileNo", s(c, "CoMobileNo"),
                    "CoApplicantPOIType", s(c, "CoApplicantPOIType"), "CoApplicantPoiNo", s(c, "CoApplicantPoiNo"));
            a.add(r);
        }
        return list(a);
    }

    private JsonObject closeCase(JsonObject b, boolean fcu) {
        JsonObject c = caseBy("CaseID", s(b, "CaseID"));
        String stage = c == null ? "" : s(c, "DEStatus");
        if (c == null || !s(c, "LeadNo").equals(s(b, "LeadNo")) || !s(c, "UserID").equals(s(b, "UserId"))
                || (fcu ? !stage.equals("14") : !DOC_STAGES.contains(stage))) return fail("Case not found");
        for (String k : new String[]{"CaseStatus", "StartTime", "VisitTime", "VisitStatus", "Remarks"}) c.addProperty(k, s(b, k));
        put(c, "Status", "DOCUMENTS UPLOADED", "DEStatus", "", "DocUploadDate", now(), "LastActionOn", now(), "ClosedOn", LocalDate.now().toString());
        return ok("success");
    }

    // ------------------------------------------------------------------ verification: OTP and bank account

    private JsonObject sendOtp(JsonObject b) {
        String mobile = s(b, "MobileNo");
        if (!mobile.matches("\\d{10}")) return fail("Invalid mobile number");
        if (caseBy("LeadNo", s(b, "AF_LeadNo")) == null) return fail("Lead not found");
        String id = "REQ" + (++seq), otp = String.format("%06d", random.nextInt(1000000));
        JsonObject o = new JsonObject();
        put(o, "MobileNo", mobile, "otp", otp, "AF_LeadNo", s(b, "AF_LeadNo"), "ApplicantType", s(b, "ApplicantType"), "Verified", "N");
        otps.put(id, o);
        System.out.println("StubServer SMS to " + mobile + ": OTP " + otp);
        JsonObject r = ok("OTP sent to XXXXXX" + mobile.substring(6));
        r.addProperty("request_id", id);
        return r;
    }

    private JsonObject checkOtp(JsonObject b) {
        JsonObject o = otps.get(s(b, "request_id"));
        if (o == null || !s(o, "MobileNo").equals(s(b, "MobileNo")) || !s(o, "AF_LeadNo").equals(s(b, "AF_LeadNo"))) return fail("Invalid request");
        if (s(o, "Verified").equals("Y")) return fail("OTP already used");
        if (!s(o, "otp").equals(s(b, "otp"))) return fail("Invalid OTP");
        o.addProperty("Verified", "Y");
        JsonObject r = ok("Mobile number verified");
        r.addProperty("request_id", s(b, "request_id"));
        return r;
    }

    /** VerificationStatus 1 ends mobile verification (case moves to bank verification, 2); 2 ends bank verification (case moves to sales, 4). */
    private JsonObject verificationDone(JsonObject b) {
        JsonObject c = caseBy("LeadNo", s(b, "AF_LeadNo"));
        String step = s(b, "VerificationStatus");
        if (c == null || !(step.equals("1") || step.equals("2")) || !s(c, "DEStatus").equals(step)) return fail("Case is not pending this verification");
        if (step.equals("1")) put(c, "DEStatus", "2", "Status", "BANK VERIFICATION PENDING", "LastActionOn", now());
        else put(c, "DEStatus", "4", "Status", "SALES ALLOCATION", "LastActionOn", now());
        return ok("Status updated successfully");
    }

    private JsonObject bankStatus(JsonObject b) {
        String account = s(b, "AccountNo"), ifsc = s(b, "IFSC").toUpperCase(Locale.ROOT);
        if (caseBy("LeadNo", s(b, "AF_LeadNo")) == null) return fail("Lead not found");
        JsonObject found = null;
        for (JsonElement e : seed.getAsJsonArray("bankAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (account.equals(s(a, "AccountNo")) && ifsc.equalsIgnoreCase(s(a, "IFSC"))) found = a;
        }
        JsonObject r = found == null ? fail("Account not found") : found.get("Active").getAsBoolean() ? ok("Account is active") : fail("Account is inactive");
        put(r, "BankAccountNo", account, "IFSC", ifsc, "Name", found == null ? "" : s(found, "Name"), "request_id", "BNK" + (++seq));
        return r;
    }

    // ------------------------------------------------------------------ application form

    private JsonObject form(String caseId, String type) {
        JsonObject c = caseBy("CaseID", caseId);
        JsonArray a = new JsonArray();
        if (c != null && !nz(type).isEmpty()) {
            JsonObject p = partyOf(c, type), f = new JsonObject();
            for (String k : FORM_BLANK) f.addProperty(k, "");
            put(f, "AF_CaseId", s(c, "CaseID"), "AF_LeadNo", s(c, "LeadNo"), "AppType", s(c, "AppType"), "ApplicantType", type, "FormType", type,
                    "product_id", s(c, "ProductId"), "SchemeName", s(c, "Scheme"), "DealerCode", s(c, "DealerCode"),
                    "FirstName", s(p, "Firstname"), "MiddleName", s(p, "Middlename"), "LastName", s(p, "Lastname"), "FatherName", s(p, "Fathername"),
                    "Gender", s(p, "Gender"), "DOB", s(p, "Dob"), "MobileNo", s(p, "Mobileno"), "Cur_AddressLine1", s(p, "Address1"),
                    "Cur_AddressLine2", s(p, "Address2"), "Cur_City", s(p, "District"), "Cur_State", s(p, "Statename"),
                    "Cur_PinCode", s(p, "Pincode"), "AppliedLoanAmount", s(p, "Loanamount"),
                    "CustomerStateCode", first(p, "Statecode").isEmpty() ? stateOfDistrict(s(c, "CustomerLocation")) : s(p, "Statecode"));
            JsonObject saved = forms.get(s(c, "CaseID") + "|" + partyType(type));
            if (saved != null) for (Map.Entry<String, JsonElement> e : saved.entrySet()) f.add(e.getKey(), e.getValue().deepCopy());
            a.add(f);
        }
        JsonObject o = list(a);
        // the state of the case's dealer, which the loan tabs price the models and add-ons by
        for (JsonElement e : seed.getAsJsonObject("master").getAsJsonArray("1"))
            if (c != null && s(e.getAsJsonObject(), "Key").equals(s(c, "DealerCode"))) o.addProperty("StateCode", s(e.getAsJsonObject(), "State"));
        return o;
    }

    private String stateOfDistrict(String district) {
        for (JsonElement e : seed.getAsJsonArray("pincodes")) if (s(e.getAsJsonObject(), "District").equalsIgnoreCase(district)) return s(e.getAsJsonObject(), "StateCode");
        return "";
    }

    private JsonObject saveForm(JsonObject b) {
        JsonObject c = caseBy("CaseID", first(b, "AF_CaseId", "AFCaseId", "CaseID"));
        String type = first(b, "ApplicantType", "FormType");
        if (c == null || type.isEmpty() || !(s(c, "DEStatus").equals("4") || s(c, "DEStatus").equals("58"))) return fail("Case not found");
        forms.put(s(c, "CaseID") + "|" + partyType(type), b.deepCopy());
        c.addProperty("LastActionOn", now());
        return ok("success");
    }

    /** The applicant data of one party of a case: from the lead it was created from, else from the case's name and mobile fields. */
    private JsonObject partyOf(JsonObject c, String type) {
        if (c.has("Parties")) {
            JsonObject p = party(c.getAsJsonArray("Parties"), type);
            if (p != null) return p;
        }
        String t = partyType(type), prefix = t.equals("GUARANTOR") ? "Gu" : t.equals("Co-Applicant") ? "Co" : "";
        String[] name = s(c, prefix.isEmpty() ? "CustomerName" : prefix + "_CustomerName").split("\\s+", 2);
        JsonObject p = new JsonObject();
        put(p, "Applicanttype", t, "Firstname", name[0], "Lastname", name.length > 1 ? name[1] : "",
                "Mobileno", s(c, prefix.isEmpty() ? "CustPhoneNumber" : prefix + "MobileNo"), "Dob", s(c, prefix + "DOB"), "Fathername", s(c, prefix + "FatherName"));
        // the case's address ("line 1, line 2") and the PIN code of its district
        String[] address = s(c, "CustomerAddress").split(",\\s*", 2);
        for (JsonElement e : seed.getAsJsonArray("pincodes")) {
            JsonObject pin = e.getAsJsonObject();
            if (!s(pin, "District").equalsIgnoreCase(s(c, "CustomerLocation")) || address.length < 2) continue;
            put(p, "Address1", address[0], "Address2", address[1], "District", s(pin, "District"), "Statename", s(pin, "State"),
                    "Statecode", s(pin, "StateCode"), "Pincode", s(pin, "PinCode"));
        }
        return p;
    }

    private static JsonObject party(JsonArray people, String type) {
        for (JsonElement e : people)
            if (e.isJsonObject() && partyType(s(e.getAsJsonObject(), "Applicanttype")).equals(partyType(type))) return e.getAsJsonObject();
        return null;
    }

    /** "Applicant", "Co-Applicant" or "GUARANTOR" for the spellings the app uses (e.g. "Applicant-Guarantor", "Co-Applicant"). */
    private static String partyType(String type) {
        String t = nz(type).toLowerCase(Locale.ROOT);
        return t.contains("guarantor") ? "GUARANTOR" : t.startsWith("co") ? "Co-Applicant" : "Applicant";
    }

    private static String fullName(JsonObject p) {
        return (s(p, "Firstname") + " " + s(p, "Middlename") + " " + s(p, "Lastname")).trim().replaceAll("\\s+", " ");
    }

    // ------------------------------------------------------------------ master data

    private JsonObject masterData(String type, String productId) {
        JsonElement entries = seed.getAsJsonObject("master").get(nz(type));
        JsonArray a = new JsonArray();
        if (entries != null) for (JsonElement e : entries.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject(), r = new JsonObject();
            if (!forProduct(m, productId)) continue;
            put(r, "Key", s(m, "Key"), "Value", s(m, "Value"), "State", s(m, "State"));
            a.add(r);
        }
        return list(a);
    }

    private static boolean forProduct(JsonObject m, String productId) {
        return !m.has("ProductId") || Arrays.asList(s(m, "ProductId").split(",")).contains(nz(productId));
    }

    private String masterValue(String type, String key) {
        for (JsonElement e : seed.getAsJsonObject("master").getAsJsonArray(type)) if (s(e.getAsJsonObject(), "Key").equals(key)) return s(e.getAsJsonObject(), "Value");
        return "";
    }

    /** Models of a manufacturer (named by its Value as the spinner shows it, or by its Key). */
    private JsonObject models(Map<String, String> q) {
        String maker = null;
        for (JsonElement e : seed.getAsJsonObject("master").getAsJsonArray("10")) {
            JsonObject m = e.getAsJsonObject();
            if ((nz(q.get("Value")).equalsIgnoreCase(s(m, "Value")) || nz(q.get("Value")).equalsIgnoreCase(s(m, "Key"))) && forProduct(m, q.get("ProductId")))
                maker = s(m, "Key");
        }
        JsonArray a = new JsonArray();
        if ("2".equals(q.get("Type")) && maker != null) for (JsonElement e : seed.getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject(), r = new JsonObject();
            if (!s(m, "Manufacturer").equals(maker)) continue;
            put(r, "Key", s(m, "Key"), "Value", s(m, "Value"));
            a.add(r);
        }
        JsonObject o = a.size() > 0 ? ok("success") : fail("No data found");
        o.add("masterdataList", a);
        return o;
    }

    /** The seed entries of a list whose field equals the value, ignoring case (PIN codes, IFSC codes, app versions). */
    private JsonObject byKey(String listName, String field, String value) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(listName)) if (!nz(value).isEmpty() && s(e.getAsJsonObject(), field).equalsIgnoreCase(value)) a.add(e.deepCopy());
        return list(a);
    }

    // ------------------------------------------------------------------ dashboard and notifications

    /** Targets per month (seed: months before the current one); the actual is the seed figure plus the cases the user closed that month. */
    private JsonObject targets(String userId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("targets")) {
            JsonObject t = e.getAsJsonObject(), r = new JsonObject();
            if (!s(t, "UserID").equals(nz(userId))) continue;
            YearMonth month = YearMonth.now().minusMonths(t.get("MonthsAgo").getAsInt());
            int actual = (int) num(s(t, "Actual")), target = (int) num(s(t, "Target"));
            for (JsonElement c : cases) if (s(c.getAsJsonObject(), "UserID").equals(userId) && s(c.getAsJsonObject(), "ClosedOn").startsWith(month.toString())) actual++;
            put(r, "MonthName", month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)), "Target", String.valueOf(target),
                    "Actual", String.valueOf(actual), "MonthStatus", actual >= target ? "Achieved" : "Not Achieved");
            a.add(r);
        }
        return list(a);
    }

    private JsonObject notifications(String status, String userId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (s(n, "UserID").equals(nz(userId)) && (nz(status).isEmpty() || nz(status).equals("0") || s(n, "Status").equalsIgnoreCase(status)))
                a.add(n.deepCopy());
        }
        return list(a);
    }

    // ------------------------------------------------------------------ loan calculations

    private JsonObject rates() { return seed.getAsJsonObject("rates"); }

    private Double rate(String table, String key) {
        JsonElement e = rates().getAsJsonObject(table).get(nz(key));
        return e == null ? null : e.getAsDouble();
    }

    private double gst() { return rates().get("gstPercent").getAsDouble(); }

    private double cess(String stateCode) {
        Double d = rate("cessPercentByState", nz(stateCode).toUpperCase(Locale.ROOT));
        return d == null ? 0 : d;
    }

    private Double pfPercent(String productId, String schemeCode) {
        Double d = rate("pfPercentByScheme", schemeCode);
        return d != null ? d : rate("pfPercent", productId);
    }

    private JsonObject pfPercentage(Map<String, String> q) {
        Double pct = pfPercent(q.get("ProductId"), q.get("SchemeCode"));
        double amount = num(q.get("LoanAmount"));
        LocalDate dob = date(q.get("DOB"));
        if (pct == null || !valid(amount) || dob == null) return list(new JsonArray());
        double fee = up(amount * pct / 100);
        JsonObject r = new JsonObject();
        put(r, "AgeInMonth", String.valueOf(ChronoUnit.MONTHS.between(dob, LocalDate.now())), "Lakh", fmt(pct * 1000), "PerRe", fmt(pct),
                "LoanAmount", fmt(amount), "LoanPerRs", fmt(pct / 100), "GST", fmt(up(fee * gst() / 100)), "Amount", fmt(fee));
        JsonArray a = new JsonArray();
        a.add(r);
        return list(a);
    }

    /** Fee on the applied amount plus the add-ons (CLI, Hospi, GPS); CGST and the SGST share (sent as "IGST", the app shows it as SGST) are half the GST rate each, cess by state. */
    private JsonObject processingFee(JsonObject b) {
        Double pct = pfPercent(s(b, "ProductId"), s(b, "SchemeCode"));
        double base = num(s(b, "LoanAmount")) + num0(s(b, "CLI")) + num0(s(b, "Hospi")) + num0(s(b, "GPS"));
        if (pct == null || !valid(base)) return fail("No processing fee for these inputs");
        double fee = up(base * pct / 100), half = up(fee * gst() / 200), cess = up(fee * cess(s(b, "StateCode")) / 100);
        JsonObject r = ok("success");
        put(r, "LoanAmount", fmt(base), "Percent", fmt(pct), "ProcessingFee", fmt(fee), "CGST", fmt(half), "IGST", fmt(half),
                "CESS", fmt(cess), "FinalProcessingFee", fmt(fee + 2 * half + cess));
        return r;
    }

    /** EMI with AdvanceEMI instalments paid at the start: P = E*k + E*(1-(1+r)^-(n-k))/r, i.e. P*r*(1+r)^n/((1+r)^n-1) when k = 0. */
    private JsonObject emi(JsonObject b) {
        double p = num(s(b, "FinanceAmount")), roi = num(s(b, "ROI")), n = num(s(b, "Tenure")), k = s(b, "AdvanceEMI").isEmpty() ? 0 : num(s(b, "AdvanceEMI"));
        if (!(p > 0) || !valid(roi) || !(n >= 1) || n != Math.floor(n) || !valid(k) || k != Math.floor(k) || k >= n) return fail("Invalid EMI inputs");
        double r = roi / 1200, exact = r == 0 ? p / n : p / (k + (1 - Math.pow(1 + r, -(n - k))) / r);
        double rounded = up(exact), total = round2(exact * n), charge = round2(total - p);
        JsonObject o = ok("Success");
        put(o, "EMIBeforeRoundoff", fmt(exact), "EMIafterRoundup", fmt(rounded), "LastEMI", fmt(total - rounded * (n - 1)),
                "TotalAgreementvalue", fmt(total), "TotalFinanceCharge", fmt(charge), "FlatRate", fmt(charge / p / (n / 12) * 100));
        return o;
    }

    /** CLI premium: per-thousand yearly rate of the bank (or the chosen base rate) on the sum assured; with premium funding the premium is financed too. */
    private JsonObject premium(JsonObject b) {
        Double bankRate = rate("cliRatePerThousandPerYear", s(b, "BankId"));
        double loan = num(s(b, "LoanAmount")), months = num(s(b, "Tenure")), rate = s(b, "Base").isEmpty() ? (bankRate == null ? Double.NaN : bankRate) : num(s(b, "Base"));
        LocalDate dob = date(s(b, "DOB")), doc = date(s(b, "DOC"));
        if (!(loan > 0) || !(months > 0) || !valid(rate) || dob == null) return fail("Invalid CLI inputs");
        int age = Period.between(dob, doc == null ? LocalDate.now() : doc).getYears();
        if (age < rates().get("cliMinAge").getAsInt() || age > rates().get("cliMaxAge").getAsInt()) return fail("Age not eligible for CLI");
        double k = rate * months / 12 / 1000, g = gst() / 100;
        if (k * (1 + g) >= 1) return fail("Invalid CLI inputs");
        double sum = up("1".equals(s(b, "PremiumFunding")) ? loan / (1 - k * (1 + g)) : loan), prem = up(sum * k), tax = up(prem * g);
        JsonObject o = ok("Success");
        put(o, "Age", String.valueOf(age), "FinalSumAssured", fmt(sum), "PremiumWithoutGST", fmt(prem), "GSTPercent", fmt(gst()),
                "GSTAmount", fmt(tax), "TotalPremium", fmt(prem + tax));
        return o;
    }

    /** Hospi cash premium: the age band's percentage of the cover (days x daily allowance). */
    private JsonObject hospi(Map<String, String> q) {
        double days = num(q.get("Days")), allowance = num(q.get("DailyAllowance"));
        LocalDate dob = date(q.get("DOB"));
        JsonArray a = new JsonArray();
        if (days > 0 && allowance > 0 && dob != null) {
            int age = Period.between(dob, LocalDate.now()).getYears();
            for (JsonElement e : rates().getAsJsonArray("hospiPercentByAge")) {
                JsonObject band = e.getAsJsonObject();
                if (age < band.get("MinAge").getAsInt() || age > band.get("MaxAge").getAsInt()) continue;
                JsonObject r = new JsonObject();
                r.addProperty("Amount", fmt(up(days * allowance * band.get("Percent").getAsDouble() / 100)));
                a.add(r);
                break;
            }
        }
        return list(a);
    }

    private JsonObject bikeIQ(String product) {
        Double amount = rate("bikeIQ", product);
        JsonArray a = new JsonArray();
        if (amount != null) {
            JsonObject r = new JsonObject();
            r.addProperty("Amount", fmt(amount));
            a.add(r);
        }
        return list(a);
    }

    /** GPS charges: product base plus a monthly charge over the tenure, with GST and state cess. */
    private JsonObject gps(Map<String, String> q) {
        JsonElement price = rates().getAsJsonObject("gps").get(nz(q.get("ProducId")));
        double months = num(q.get("Tenure"));
        if (price == null || !(months > 0)) return fail("No GPS pricing for these inputs");
        double amount = price.getAsJsonObject().get("Base").getAsDouble() + price.getAsJsonObject().get("PerMonth").getAsDouble() * months;
        double tax = up(amount * gst() / 100), cess = up(amount * cess(q.get("StateCode")) / 100);
        JsonObject o = ok("Success");
        put(o, "ProductId", q.get("ProducId"), "Tenure", fmt(months), "Amount", fmt(amount), "Tax", fmt(tax), "Cess", fmt(cess));
        o.addProperty("TotalAmount", round2(amount + tax + cess));
        return o;
    }

    // ------------------------------------------------------------------ uploads

    private void upload(HttpExchange ex, String folderName, byte[] body) throws IOException {
        String folder = null;
        for (String f : FOLDERS) if (f.equalsIgnoreCase(folderName)) folder = f;
        if (folder == null) { send(ex, 404, JSON, message("No HTTP resource was found that matches the request URI.")); return; }
        String contentType = nz(ex.getRequestHeaders().getFirst("Content-Type")), name = null;
        byte[] data = null;
        int b = contentType.indexOf("boundary=");
        if (b >= 0) {
            byte[] delim = ("--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(ISO_8859_1);
            for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
                int start = pos + delim.length + 2, next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (start > body.length || body[start - 2] == '-' || next < 0 || head < 0 || head > next) break;
                String headers = new String(body, start, head - start, UTF_8), fileName = headerParam(headers, "filename");
                byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
                if (fileName != null) {
                    data = content;
                    if (name == null || name.isEmpty()) name = fileName;
                } else if ("file".equals(headerParam(headers, "name"))) name = new String(content, UTF_8).trim();
                pos = next;
            }
        }
        String base = name == null ? "" : new File(name.replace('\\', '/')).getName();
        if (data == null || data.length == 0 || base.isEmpty() || base.equals(".") || base.equals("..")) { send(ex, 400, JSON, fail("No file received").toString()); return; }
        File dir = new File(uploadDir, folder);
        dir.mkdirs();
        Files.write(new File(dir, base).toPath(), data);
        synchronized (this) {
            received.put("postfile/" + folder, base);
        }
        JsonObject o = ok("success");
        o.addProperty("FileName", base);
        send(ex, 200, JSON, o.toString());
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private boolean uploaded(String fileName) {
        for (String f : FOLDERS) if (!fileName.isEmpty() && new File(new File(uploadDir, f), fileName).isFile()) return true;
        return false;
    }

    // ------------------------------------------------------------------ SOAP

    private void soap(HttpExchange ex, byte[] body) throws IOException {
        String method;
        Map<String, String> p = new LinkedHashMap<>();
        try {
            if (!ex.getRequestMethod().equals("POST")) throw new IllegalArgumentException("Only SOAP POST requests are served");
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            NodeList bodies = d.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body");
            Element call = null;
            for (Node n = bodies.getLength() == 0 ? null : bodies.item(0).getFirstChild(); n != null && call == null; n = n.getNextSibling())
                if (n instanceof Element) call = (Element) n;
            if (call == null || !NS.equals(call.getNamespaceURI())) throw new IllegalArgumentException("No " + NS + " method in the SOAP body");
            method = call.getLocalName();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent().trim());
            String action = nz(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "").trim();
            if (!action.isEmpty() && !action.equals(NS + method)) throw new IllegalArgumentException("SOAPAction " + action + " does not match " + method);
        } catch (Exception e) {
            fault(ex, "Server did not recognize the request: " + e.getMessage());
            return;
        }
        Object result;
        synchronized (this) {
            try {
                result = soapCall(method, p);
            } catch (IllegalArgumentException e) {
                fault(ex, e.getMessage());
                return;
            }
            received.put(method, new Gson().toJson(p));
        }
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><")
                .append(method).append("Response xmlns=\"").append(NS).append("\"><").append(method).append("Result>");
        if (result instanceof List) for (Object row : (List<?>) result) x.append("<string>").append(esc(row.toString())).append("</string>");
        else x.append(esc(result.toString()));
        x.append("</").append(method).append("Result></").append(method).append("Response></soap:Body></soap:Envelope>");
        send(ex, 200, "text/xml; charset=utf-8", x.toString());
    }

    private static void fault(HttpExchange ex, String message) throws IOException {
        send(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(nz(message)) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }

    private Object soapCall(String method, Map<String, String> p) {
        List<String> rows = new ArrayList<>();
        switch (method) {
            case "GetAllotted_1": { // legacy allotted cases (the sales-allocation cases), 29 columns as Tbl_Allotted_Cases takes them
                String fos = req(p, "sFosId");
                req(p, "Passkey");
                JsonObject u = user(fos);
                for (JsonElement e : cases) {
                    JsonObject c = e.getAsJsonObject();
                    if (!s(c, "UserID").equals(fos) || !s(c, "DEStatus").equals("4")) continue;
                    String[] f = new String[29];
                    Arrays.fill(f, "");
                    f[0] = s(c, "CaseID"); f[1] = fos; f[2] = s(c, "LeadNo"); f[3] = s(c, "Product"); f[5] = s(c, "CaseDate"); f[6] = s(c, "CaseType");
                    f[7] = s(c, "Scheme"); f[8] = s(c, "CustomerName"); f[9] = s(c, "CustomerLocation"); f[10] = s(c, "CustPhoneNumber");
                    f[11] = "PENDING"; f[14] = s(c, "VisitStatus"); f[15] = s(c, "Remarks"); f[17] = s(c, "CustomerAddress");
                    f[22] = s(c, "ProductId"); f[23] = s(u, "BranchId"); f[28] = s(c, "LeadNo");
                    rows.add(row(f));
                }
                return rows;
            }
            case "GetSurvey": { // survey questions of one case, 14 columns as Tbl_Survey takes them
                JsonObject c = caseBy("CaseID", req(p, "sCaseId"));
                String fos = req(p, "sFosId");
                req(p, "Passkey");
                JsonArray questions = seed.getAsJsonArray("survey");
                if (c != null && s(c, "UserID").equals(fos)) for (int i = 0; i < questions.size(); i++) {
                    JsonObject q = questions.get(i).getAsJsonObject();
                    // Answers the case already holds come filled in (the app takes the 7th answered one as the applicant type:
                    // Applicant or Co-Applicant, a guarantor is picked later as the form type).
                    String field = s(q, "CaseField"), answer = field.equals("AppType") ? masterValue("4", s(c, field)).replace(" With Guarantor", "") : s(c, field);
                    rows.add(row(s(c, "CaseID"), s(q, "QuestionId"), s(q, "QuestionDesc"), s(q, "AnswerDesc"), answer, "0", String.valueOf(i + 1), s(c, "CaseDate"),
                            s(c, "LeadNo"), s(q, "IsMandatory"), s(q, "ErrorMessage"), s(q, "AnswerFieldType"), s(q, "TextType"), s(q, "TextLength")));
                }
                return rows;
            }
            case "RejectCase_1": { // cases of the user in the given status codes ("8,9", "3", "5"), 19 columns
                String fos = req(p, "sFosId");
                List<String> codes = Arrays.asList(req(p, "Status").replace(" ", "").split(","));
                for (JsonElement e : cases) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "UserID").equals(fos) && codes.contains(s(c, "DEStatus")))
                        rows.add(row(s(c, "CustPhoneNumber"), s(c, "DOB"), s(c, "CustomerName"), s(c, "Status"), s(c, "RandomNo"), s(c, "PAN"),
                                s(c, "Aadhaar"), s(c, "DealerCode"), s(c, "Scheme"), "", "0", "0", "0", masterValue("4", s(c, "AppType")), "0",
                                s(c, "CoMobileNo"), "0", "0", "0"));
                }
                return rows;
            }
            case "CaseSearch": { // tag#value pairs joined by '|', one string per case found by mobile number
                String mobile = req(p, "sCaseId"), fos = req(p, "sFosId");
                req(p, "Passkey");
                if (fos.isEmpty()) throw new IllegalArgumentException("Object reference not set to an instance of an object."); // no FOS id (sent nil)
                for (JsonObject c : byMobile(fos, mobile))
                    rows.add("Lead No#" + tag(s(c, "LeadNo")) + "|Customer Name#" + tag(s(c, "CustomerName")) + "|Mobile No#" + tag(s(c, "CustPhoneNumber"))
                            + "|Product#" + tag(s(c, "Product")) + "|Case Date#" + tag(s(c, "CaseDate")) + "|Status#" + tag(s(c, "Status"))
                            + "|Remarks#" + tag(s(c, "Remarks")));
                return rows;
            }
            case "SetAllotted": { // '#'-joined history record of a deleted allotted case; field 5 is the case id
                String[] f = req(p, "sStrValues").split("#", -1);
                String fos = req(p, "sFosId");
                req(p, "Passkey");
                JsonObject c = f.length > 5 ? caseBy("CaseID", f[5]) : null;
                if (c == null || !s(c, "UserID").equals(fos) || !s(c, "DEStatus").equals("4")) return "false";
                put(c, "DEStatus", "", "Status", "DELETED", "CaseStatus", "DELETED", "LastActionOn", now(), "History", p.get("sStrValues"));
                return "true";
            }
            case "InsertFileName_New": { // registers an uploaded attachment under its random number
                String randomNo = req(p, "CaseId"), name = new File(req(p, "FileName").replace('\\', '/')).getName();
                req(p, "FileLength");
                req(p, "AppType");
                if (randomNo.isEmpty() || !uploaded(name)) return "false";
                attachments.computeIfAbsent(randomNo, k -> new ArrayList<>()).add(name);
                return "true";
            }
            case "InsertIRR": {
                String[] keys = {"AssetCost", "DownPayment", "ROI", "Tenure", "NoofEMI", "Advance", "EMI", "LTV", "NetEmi", "NetDownPayment", "ProcessingFee", "IRR", "AmountFinanced"};
                String caseId = req(p, "CaseId");
                boolean ok = !caseId.isEmpty();
                for (String k : keys) ok &= valid(num(req(p, k)));
                if (!ok) return "failed";
                irrValues.put(caseId, new Gson().toJsonTree(p).getAsJsonObject());
                return "success";
            }
            default:
                throw new IllegalArgumentException("Server did not recognize the value of HTTP Header SOAPAction: " + NS + method + ".");
        }
    }

    private static String req(Map<String, String> p, String key) {
        if (!p.containsKey(key)) throw new IllegalArgumentException("Missing parameter " + key);
        return p.get(key);
    }

    private static String row(String... fields) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fields.length; i++) b.append(i == 0 ? "" : "|").append(nz(fields[i]).replace("|", " "));
        return b.toString();
    }

    /** The app splits CaseSearch answers on '#', '|' and ','; values must not contain them. */
    private static String tag(String v) { return v.replaceAll("[#|,]", " "); }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ small helpers

    private static void normalize(JsonObject c) {
        for (String k : CASE_TEXT) if (!c.has(k)) c.addProperty(k, "");
        for (String k : CASE_FLAGS) if (!c.has(k)) c.addProperty(k, "N");
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!s(o, k).isEmpty()) return s(o, k);
        return "";
    }

    private static void put(JsonObject o, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], nz(keyValues[i + 1]));
    }

    private static String nz(String v) { return v == null ? "" : v; }

    private static JsonObject status(String code, String message) {
        JsonObject o = new JsonObject();
        put(o, "statuscode", code, "Message", message);
        return o;
    }

    private static JsonObject ok(String message) { return status("101", message); }

    private static JsonObject fail(String message) { return status("102", message); }

    private static JsonObject list(JsonArray a) {
        JsonObject o = a.size() > 0 ? ok("success") : fail("No data found");
        o.add("result", a);
        return o;
    }

    private static String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o.toString();
    }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** Dates as the app sends them (MM/dd/yyyy), also ISO and day-first forms; null if unreadable. */
    private static LocalDate date(String v) {
        String d = nz(v).trim().split("[ T]")[0];
        for (String pattern : new String[]{"M/d/yyyy", "yyyy-MM-dd", "d/M/yyyy", "d-M-yyyy"}) {
            try {
                return LocalDate.parse(d, DateTimeFormatter.ofPattern(pattern));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(nz(v).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double num0(String v) { return nz(v).trim().isEmpty() ? 0 : num(v); }

    private static boolean valid(double d) { return !Double.isNaN(d) && !Double.isInfinite(d) && d >= 0; }

    private static double round2(double d) { return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    /** Rounded up to a whole rupee, as the app rounds fees and taxes. */
    private static double up(double d) { return Math.ceil(round2(d)); }

    private static String fmt(double d) { return BigDecimal.valueOf(round2(d)).stripTrailingZeros().toPlainString(); }
}
