/*
 * A stand-in of the SDK's backend (see Backend.java), under /mobilesurveysdk/api: auth/code for
 * the clients of data/sdk/clients.json; programs/{key} (and /test, /counters, /cfr) from the
 * program folders of data/sdk/programs (program.json and one {scenarioId}.js a scenario);
 * packages/{surveyId}, a zip made at request time from the newest version folder of
 * data/sdk/packages/{surveyId}/v{n}; respondents/{surveyId}, kept in BACKEND_DIR/respondents.json,
 * which the counters and the contact frequency check count; surveys/{surveyId}, a web survey's page
 * from data/sdk/websurveys/{surveyId}.html.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Sdk {
    private Sdk() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String[] path = Backend.subPath(exchange).split("/");
        if (path.length == 2 && path[0].equals("auth") && path[1].equals("code")) {
            authCode(exchange);
        } else if (path.length >= 2 && path.length <= 3 && path[0].equals("programs")) {
            program(exchange, path[1], path.length == 3 ? path[2] : "");
        } else if (path.length == 2 && path[0].equals("packages")) {
            if (signedIn(exchange) && Backend.method(exchange, "GET")) {
                survey(exchange, path[1]);
            }
        } else if (path.length == 2 && path[0].equals("surveys")) {
            if (signedIn(exchange) && Backend.method(exchange, "GET")) {
                webSurvey(exchange, path[1]);
            }
        } else if (path.length == 2 && path[0].equals("respondents")) {
            if (signedIn(exchange) && Backend.method(exchange, "POST")) {
                respondent(exchange, path[1]);
            }
        } else {
            Backend.send(exchange, 404, "text/plain", Backend.bytes("no such path"));
        }
    }

    /** A bearer token of an SDK client or of a signed-in user of the app; answers 401 when neither. */
    private static boolean signedIn(HttpExchange exchange) throws IOException {
        Backend.Grant client = Backend.CLIENT_TOKENS.get(Backend.bearer(exchange));
        return client != null && client.valid() || Backend.authorized(exchange);
    }

    /** auth/code: an access token for a client id and secret of data/sdk/clients.json; 401 otherwise. */
    private static void authCode(HttpExchange exchange) throws IOException {
        JsonElement body = Backend.method(exchange, "POST") ? Backend.jsonBody(exchange) : null;
        if (body == null) {
            return;
        }
        for (JsonElement entry : Backend.data("sdk/clients.json").getAsJsonArray()) {
            JsonObject client = entry.getAsJsonObject();
            if (body.isJsonObject() && client.equals(pick(body.getAsJsonObject(), "clientId", "clientSecret"))) {
                Backend.json(exchange, 200, Map.of("accessToken", Backend.issue(Backend.CLIENT_TOKENS, client.get("clientId").getAsString()),
                        "expiresIn", Backend.EXPIRES_IN, "tokenType", "Bearer"));
                return;
            }
        }
        Backend.json(exchange, 401, Map.of("message", "unknown client"));
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject picked = new JsonObject();
        for (String name : names) {
            picked.add(name, from.get(name));
        }
        return picked;
    }

    /**
     * programs/{key}?publishedVersion=: the program, changed when the client's version is not the
     * published one; /test: always changed (test mode sends no version); /counters; /cfr.
     */
    private static void program(HttpExchange exchange, String key, String part) throws IOException {
        Path folder = Backend.data.resolve("sdk/programs").resolve(key).normalize();
        if (!folder.getParent().equals(Backend.data.resolve("sdk/programs")) || !Files.isRegularFile(folder.resolve("program.json"))) {
            Backend.json(exchange, 404, Map.of("message", "no such program"));
            return;
        }
        if (!Backend.method(exchange, "GET")) {
            return;
        }
        Map<String, String> query = Backend.query(exchange);
        JsonObject program = Backend.data("sdk/programs/" + key + "/program.json").getAsJsonObject();
        long published = program.get("publishedVersion").getAsLong();
        switch (part) {
            case "", "test" -> {
                JsonArray scenarios = new JsonArray();
                try (Stream<Path> files = Files.list(folder)) {
                    for (Path file : files.filter(f -> f.getFileName().toString().matches("\\d+\\.js")).sorted().toList()) {
                        JsonObject scenario = new JsonObject();
                        scenario.addProperty("id", Long.parseLong(file.getFileName().toString().replace(".js", "")));
                        scenario.addProperty("script", Files.readString(file));
                        scenarios.add(scenario);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("changed", part.equals("test") || !Long.toString(published).equals(query.get("publishedVersion")));
                answer.addProperty("publishedVersion", published);
                answer.add("scenarios", scenarios);
                answer.add("counters", counters(key));
                Backend.json(exchange, 200, answer);
            }
            case "counters" -> {
                JsonObject answer = new JsonObject();
                answer.add("counters", counters(key));
                Backend.json(exchange, 200, answer);
            }
            case "cfr" -> cfr(exchange, program, query);
            default -> Backend.send(exchange, 404, "text/plain", Backend.bytes("no such path"));
        }
    }

    /** The kept respondents: {"surveyId", "received", "respondent": the uploaded body}. */
    private static JsonArray respondents() throws IOException {
        return Backend.load("respondents.json", new JsonArray()).getAsJsonArray();
    }

    private static String control(JsonObject respondent, String group, String name) {
        JsonElement values = respondent.get(group);
        return values != null && values.isJsonObject() && values.getAsJsonObject().has(name) ? values.getAsJsonObject().get(name).getAsString() : "";
    }

    /**
     * The completes (respondents whose control status is "complete") of each scenario of the
     * program and survey, this hour, today, this week (from Monday) and in all, in UTC.
     */
    private static JsonArray counters(String key) throws IOException {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        Instant hour = now.truncatedTo(ChronoUnit.HOURS).toInstant();
        Instant day = now.truncatedTo(ChronoUnit.DAYS).toInstant();
        Instant week = now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toInstant();
        Map<String, JsonObject> counters = new LinkedHashMap<>();
        for (JsonElement entry : respondents()) {
            JsonObject kept = entry.getAsJsonObject();
            JsonObject respondent = kept.getAsJsonObject("respondent");
            JsonElement context = respondent.get("DigitalFeedbackContext");
            if (context == null || !context.isJsonObject() || !key.equals(context.getAsJsonObject().get("ProgramKey").getAsString())
                    || !control(respondent, "ResponseControlValues", "status").equals("complete")) {
                continue;
            }
            long scenario = context.getAsJsonObject().get("ScenarioId").getAsLong();
            String survey = kept.get("surveyId").getAsString();
            JsonObject counter = counters.computeIfAbsent(scenario + "/" + survey, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("scenarioId", scenario);
                c.addProperty("surveyId", survey);
                for (String name : new String[]{"completesCurrentHour", "completesCurrentDay", "completesCurrentWeek", "completesTotal"}) {
                    c.addProperty(name, 0);
                }
                return c;
            });
            Instant received = Instant.parse(kept.get("received").getAsString());
            add(counter, "completesTotal", true);
            add(counter, "completesCurrentWeek", !received.isBefore(week));
            add(counter, "completesCurrentDay", !received.isBefore(day));
            add(counter, "completesCurrentHour", !received.isBefore(hour));
        }
        JsonArray list = new JsonArray();
        counters.values().forEach(list::add);
        return list;
    }

    private static void add(JsonObject counter, String name, boolean count) {
        if (count) {
            counter.addProperty(name, counter.get(name).getAsLong() + 1);
        }
    }

    /**
     * cfr?projectId=&contactId=: the contact frequency rule, "quarantined" when a respondent of the
     * survey with that contactId (a respondent value) came within the program's cfrDays, else "passed".
     */
    private static void cfr(HttpExchange exchange, JsonObject program, Map<String, String> query) throws IOException {
        String survey = query.getOrDefault("projectId", "");
        String contact = query.getOrDefault("contactId", "");
        Instant since = Instant.now().minus(program.get("cfrDays").getAsLong(), ChronoUnit.DAYS);
        String status = "passed";
        for (JsonElement entry : respondents()) {
            JsonObject kept = entry.getAsJsonObject();
            if (kept.get("surveyId").getAsString().equals(survey) && !contact.isEmpty()
                    && control(kept.getAsJsonObject("respondent"), "RespondentValues", "contactId").equals(contact)
                    && Instant.parse(kept.get("received").getAsString()).isAfter(since)) {
                status = "quarantined";
            }
        }
        Backend.json(exchange, 200, Map.of("status", status));
    }

    /** The newest version of the survey's package: the highest n of its v{n} folders; 0 for none. */
    private static int version(String surveyId) throws IOException {
        Path folder = Backend.data.resolve("sdk/packages").resolve(surveyId).normalize();
        if (!folder.getParent().equals(Backend.data.resolve("sdk/packages")) || !Files.isDirectory(folder)) {
            return 0;
        }
        try (Stream<Path> versions = Files.list(folder)) {
            return versions.map(v -> v.getFileName().toString()).filter(v -> v.matches("v\\d+"))
                    .mapToInt(v -> Integer.parseInt(v.substring(1))).max().orElse(0);
        }
    }

    /**
     * packages/{surveyId}?clientVersion=: 304 when the client has the newest version; else that
     * version's folder as a zip, each directory's entry before its files, named pkg_{id}_v{n}.zip.
     */
    private static void survey(HttpExchange exchange, String surveyId) throws IOException {
        int version = version(surveyId);
        if (version == 0) {
            Backend.json(exchange, 404, Map.of("message", "no such survey"));
            return;
        }
        String client = Backend.query(exchange).getOrDefault("clientVersion", "-1");
        if (client.matches("-?\\d+") && Integer.parseInt(client) >= version) {
            Backend.send(exchange, 304, null, null);
            return;
        }
        Path root = Backend.data.resolve("sdk/packages").resolve(surveyId).resolve("v" + version);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(root)) {
            // Files.walk gives each directory before what it holds; sorted keeps that order
            List<Path> paths = new ArrayList<>(walk.filter(p -> !p.equals(root)).sorted().toList());
            for (Path path : paths) {
                String name = root.relativize(path).toString().replace('\\', '/');
                boolean directory = Files.isDirectory(path);
                zip.putNextEntry(new ZipEntry(directory ? name + "/" : name));
                if (!directory) {
                    zip.write(Files.readAllBytes(path));
                }
                zip.closeEntry();
            }
        }
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=pkg_" + surveyId + "_v" + version + ".zip");
        Backend.send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    /** respondents/{surveyId}: keeps the uploaded respondent of a survey that has a package. */
    private static synchronized void respondent(HttpExchange exchange, String surveyId) throws IOException {
        JsonElement body = Backend.jsonBody(exchange);
        if (version(surveyId) == 0 || body == null || !body.isJsonObject()) {
            Backend.json(exchange, version(surveyId) == 0 ? 404 : 400, Map.of("message", "no such survey, or no respondent"));
            return;
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("surveyId", surveyId);
        kept.addProperty("received", Instant.now().toString());
        kept.add("respondent", body);
        JsonArray all = respondents();
        all.add(kept);
        Backend.save("respondents.json", all);
        Backend.json(exchange, 200, new JsonObject());
    }

    /** surveys/{surveyId}: the web survey's page, for the web view that the SDK opens; 404 for a survey without one. */
    private static void webSurvey(HttpExchange exchange, String surveyId) throws IOException {
        Path pages = Backend.data.resolve("sdk/websurveys");
        Path page = pages.resolve(surveyId + ".html").normalize();
        if (!page.getParent().equals(pages) || !Files.isRegularFile(page)) {
            Backend.json(exchange, 404, Map.of("message", "no such survey"));
            return;
        }
        Backend.send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page));
    }
}
