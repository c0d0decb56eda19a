/*
 * A stand-in of the app's backend (see Backend.java): the dashboards, hierarchy (dalteNia) and hub
 * variable endpoints, answered from the files under data/dashboards:
 *   <id>/dashboard.json    the dashboard as the server stores it: its fields, renderModel and runtimeModel
 *   <id>/data.json         each widget's data by widget id: {"data": ..., "variants": [{"when": {...}, "data": ...}]}
 *   <id>/hierarchies.json  each hierarchy filter's nodes by the filter's selector
 *   hubs/<hub>.json        each hub variable by "dataset/table/variable"
 * A variant's "when" maps a filter id (or a page filter's expression, or a chart's widget id) to the selection it answers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class Dashboards implements HttpHandler {
    private static final String API = "/mobilestudio/api/";
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private final Path dir;

    public Dashboards(Path dataDir) {
        this.dir = dataDir.resolve("dashboards");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!Backend.authorized(exchange)) {
                return;
            }
            String[] path = exchange.getRequestURI().getPath().substring(API.length()).split("/");
            Map<String, String> query = Backend.query(exchange);
            JsonObject body = exchange.getRequestMethod().equals("POST") ? JsonParser.parseString(Backend.body(exchange)).getAsJsonObject() : null;
            // the method, the first segment, the count of the others and the names that follow the id: "POST dalteNia/2/search"
            String route = exchange.getRequestMethod() + " " + path[0] + "/" + (path.length - 1) + (path.length > 2 ? "/" + path[2] : "")
                    + (path.length == 4 ? "/" + path[3] : "");
            switch (route) {
                case "GET dashboards/0" -> sendJson(exchange, list(query.getOrDefault("searchText", ""), Integer.parseInt(query.getOrDefault("take", "0"))));
                case "GET dashboards/1" -> dashboard(exchange, path[1], query);
                case "POST dashboards/3/datatables/batch" -> sendJson(exchange, batch(load(path[1], "data.json"), render(path[1]), body));
                case "POST dashboards/3/export/excel" -> export(exchange, path[1], body);
                case "POST dalteNia/1" -> sendJson(exchange, levels(path[1], body));
                case "POST dalteNia/2/search" -> sendJson(exchange, search(path[1], body));
                case "GET hubs/7/datasets" -> variable(exchange, path, query);
                default -> Backend.send(exchange, 404, "text/plain", Backend.bytes("no such path"));
            }
        } catch (NoSuchFileException e) {
            // a dashboard, file or entry that isn't there
            Backend.json(exchange, 404, Map.of("message", e.getMessage()));
        } catch (RuntimeException e) {
            Backend.json(exchange, 400, Map.of("message", String.valueOf(e)));
        }
    }

    // ------------------------------------------------------------------ dashboards

    /** The dashboards whose name holds the text (any case), by id, at most take of them (all when take is 0). */
    private JsonObject list(String text, int take) throws IOException {
        JsonArray items = new JsonArray();
        List<Long> ids = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            files.map(p -> p.getFileName().toString()).filter(n -> n.matches("\\d+")).forEach(n -> ids.add(Long.parseLong(n)));
        }
        ids.sort(null);
        for (long id : ids) {
            JsonObject dashboard = load(Long.toString(id), "dashboard.json");
            if (dashboard.get("name").getAsString().toLowerCase().contains(text.toLowerCase()) && (take <= 0 || items.size() < take)) {
                JsonObject entry = new JsonObject();
                for (String field : new String[]{"id", "name", "companyId", "companyName", "created"}) {
                    entry.add(field, dashboard.get(field));
                }
                items.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * The dashboard with its render and runtime models as text, the render model carrying the runtime
     * model as its defaultRuntimeSet (what the undo button loads); 304 when the app's number and version
     * (it sends the serverVersion it stored as renderModelVersion) are the current ones and force is off.
     */
    private void dashboard(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
        JsonObject stored = load(id, "dashboard.json");
        boolean current = query.getOrDefault("number", "").equals(stored.get("number").getAsString())
                && query.getOrDefault("renderModelVersion", "").equals(stored.get("serverVersion").getAsString());
        if (current && !Boolean.parseBoolean(query.get("force"))) {
            Backend.send(exchange, 304, null, null);
            return;
        }
        JsonObject answer = new JsonObject();
        JsonObject render = stored.getAsJsonObject("renderModel").deepCopy();
        render.add("defaultRuntimeSet", stored.get("runtimeModel"));
        for (Map.Entry<String, JsonElement> field : stored.entrySet()) {
            switch (field.getKey()) {
                case "renderModel" -> answer.addProperty("renderModelText", render.toString());
                case "runtimeModel" -> answer.addProperty("runtimeModelText", field.getValue().toString());
                default -> answer.add(field.getKey(), field.getValue());
            }
        }
        answer.addProperty("runtimeText", "");
        sendJson(exchange, answer);
    }

    private JsonObject render(String id) throws IOException {
        return load(id, "dashboard.json").getAsJsonObject("renderModel");
    }

    /** Every widget definition of the render model by id, with the tables inside comments widgets. */
    private static Map<String, JsonObject> definitions(JsonObject render) {
        Map<String, JsonObject> widgets = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : render.getAsJsonObject("widgets").entrySet()) {
            JsonObject widget = entry.getValue().getAsJsonObject();
            widgets.put(entry.getKey(), widget);
            if (widget.has("tables")) {
                for (JsonElement table : widget.getAsJsonArray("tables")) {
                    widgets.put(table.getAsJsonObject().get("entityId").getAsString(), table.getAsJsonObject());
                }
            }
        }
        return widgets;
    }

    /** An item for each requested widget of the dashboard, its data chosen by the request's runtime set. */
    private static JsonObject batch(JsonObject data, JsonObject render, JsonObject body) {
        Map<String, JsonObject> definitions = definitions(render);
        JsonObject runtimeSet = object(body, "runtimeSet");
        JsonArray items = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("requests")) {
            JsonObject request = element.getAsJsonObject();
            String widgetId = request.get("widgetId").getAsString();
            JsonObject definition = definitions.get(widgetId);
            if (definition == null) {
                continue;
            }
            JsonObject item = widgetData(data, widgetId, definition.get("type").getAsString(), request, runtimeSet, true);
            item.addProperty("widgetId", widgetId);
            item.add("widgetSelector", request.get("widgetSelector"));
            item.add("type", definition.get("type"));
            item.addProperty("suppressed", false);
            item.addProperty("success", true);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * A widget's data as the request asks for it: the variant that the runtime set selects; a table's
     * page of rows (paged), a comments widget's tables, a data grid's level under the drill-down key.
     */
    private static JsonObject widgetData(JsonObject data, String widgetId, String type, JsonObject request, JsonObject runtimeSet, boolean paged) {
        JsonObject runtime = object(object(runtimeSet, "widgets"), widgetId);
        switch (type) {
            case "comments" -> {
                JsonArray sheets = new JsonArray();
                for (JsonElement table : request.getAsJsonArray("tables")) {
                    JsonObject tableRequest = table.getAsJsonObject();
                    sheets.add(widgetData(data, tableRequest.get("widgetId").getAsString(), "table", tableRequest, runtimeSet, paged).get("dataSet"));
                }
                JsonObject answer = new JsonObject();
                answer.add("dataSet", sheets);
                return answer;
            }
            case "table" -> {
                JsonObject answer = variant(data, widgetId, runtimeSet);
                JsonObject sheet = object(answer, "dataSet");
                JsonArray rows = sheet.has("rows") ? sheet.getAsJsonArray("rows") : new JsonArray();
                int skip = runtime.has("skip") ? runtime.get("skip").getAsInt() : 0;
                int take = runtime.has("take") && runtime.get("take").getAsInt() > 0 ? runtime.get("take").getAsInt()
                        : request.has("fetchItemCount") ? request.get("fetchItemCount").getAsInt() : 0;
                if (!paged || take <= 0) {
                    skip = 0;
                    take = rows.size();
                }
                JsonArray page = new JsonArray();
                for (int i = skip; i < Math.min(rows.size(), skip + take); i++) {
                    page.add(rows.get(i));
                }
                sheet.add("rows", page);
                sheet.addProperty("showViewAll", skip + take < rows.size());
                return answer;
            }
            case "dataGrid" -> {
                JsonObject answer = variant(data, widgetId, runtimeSet);
                JsonObject sheet = object(answer, "dataSet");
                String key = string(request, "parentDrillDownKey");
                if (paged && key.isEmpty() && "drillDownExpand".equals(string(runtime, "fetchType"))) {
                    key = string(runtime, "drillDownKey");
                }
                // a full fetch holds the levels that the app has expanded (its drill-downs) under their rows
                Set<String> expanded = new HashSet<>();
                if (key.isEmpty() && paged && request.has("drillDowns")) {
                    collectDrillDowns(request.getAsJsonArray("drillDowns"), expanded);
                }
                JsonArray rows = new JsonArray();
                levelRows(sheet.has("rows") ? sheet.getAsJsonArray("rows") : new JsonArray(), key, paged ? expanded : null, rows);
                sheet.add("rows", rows);
                return answer;
            }
            default -> {
                return variant(data, widgetId, runtimeSet);
            }
        }
    }

    private static void collectDrillDowns(JsonArray drillDowns, Set<String> keys) {
        for (JsonElement element : drillDowns) {
            JsonObject drillDown = element.getAsJsonObject();
            keys.add(string(object(drillDown, "runtime"), "drillDownKey"));
            if (drillDown.has("children")) {
                collectDrillDowns(drillDown.getAsJsonArray("children"), keys);
            }
        }
    }

    /** The rows under parentKey, each followed by the level under it when that is expanded (every level when expanded is null). */
    private static void levelRows(JsonArray all, String parentKey, Set<String> expanded, JsonArray out) {
        for (JsonElement element : all) {
            JsonObject row = element.getAsJsonObject();
            String key = string(row, "drillDownKey");
            if (string(row, "parentDrillDownKey").equals(parentKey)) {
                out.add(row);
                if (!key.isEmpty() && (expanded == null || expanded.contains(key))) {
                    levelRows(all, key, expanded, out);
                }
            }
        }
    }

    /** A copy of the widget's data: its first variant whose "when" the runtime set's selections meet, else its own. */
    private static JsonObject variant(JsonObject data, String widgetId, JsonObject runtimeSet) {
        JsonObject entry = object(data, widgetId);
        JsonObject chosen = object(entry, "data");
        if (entry.has("variants")) {
            for (JsonElement element : entry.getAsJsonArray("variants")) {
                JsonObject candidate = element.getAsJsonObject();
                boolean meets = true;
                for (Map.Entry<String, JsonElement> when : candidate.getAsJsonObject("when").entrySet()) {
                    Set<String> wanted = new HashSet<>();
                    when.getValue().getAsJsonArray().forEach(v -> wanted.add(v.getAsString()));
                    meets &= wanted.equals(selection(runtimeSet, when.getKey()));
                }
                if (meets) {
                    chosen = candidate.getAsJsonObject("data");
                    break;
                }
            }
        }
        return chosen.deepCopy();
    }

    /**
     * What the runtime set selects in a filter (by its id; option keys, hierarchy node keys or date
     * option ids), in a page filter (by its expression) or in a chart's selector (by the widget's id;
     * the picked option's index); empty when nothing.
     */
    private static Set<String> selection(JsonObject runtimeSet, String key) {
        JsonObject runtime = object(object(runtimeSet, "filters"), key);
        for (Map.Entry<String, JsonElement> page : object(runtimeSet, "pageFilters").entrySet()) {
            if (key.equals(string(page.getValue().getAsJsonObject(), "expr"))) {
                runtime = page.getValue().getAsJsonObject();
            }
        }
        Set<String> selected = new HashSet<>();
        JsonObject widget = object(object(runtimeSet, "widgets"), key);
        if (widget.has("selectorStates")) {
            widget.getAsJsonArray("selectorStates").forEach(s -> selected.add(string(s.getAsJsonObject(), "selectedOptionIndex")));
        }
        if (runtime.has("selected") && runtime.get("selected").isJsonArray()) {
            for (JsonElement item : runtime.getAsJsonArray("selected")) {
                selected.add(item.isJsonObject() ? string(item.getAsJsonObject(), item.getAsJsonObject().has("key") ? "key" : "optionId") : item.getAsString());
            }
        }
        return selected;
    }

    // ------------------------------------------------------------------ export

    /** The widget that the selector names, its data (every row) as a one-sheet .xlsx attachment. */
    private void export(HttpExchange exchange, String id, JsonObject body) throws IOException {
        JsonObject render = render(id);
        String selector = string(body, "widgetSelector");
        String widgetId = null;
        for (Map.Entry<String, JsonObject> definition : definitions(render).entrySet()) {
            if (selector.equals(string(definition.getValue(), "selector")) || selector.equals(definition.getKey())) {
                widgetId = definition.getKey();
                break;
            }
        }
        if (widgetId == null) {
            throw new NoSuchFileException("no widget " + selector);
        }
        JsonObject definition = definitions(render).get(widgetId);
        String type = definition.get("type").getAsString();
        JsonObject request = new JsonObject();
        JsonArray tables = new JsonArray();
        if (definition.has("tables")) {
            for (JsonElement table : definition.getAsJsonArray("tables")) {
                JsonObject tableRequest = new JsonObject();
                tableRequest.add("widgetId", table.getAsJsonObject().get("entityId"));
                tables.add(tableRequest);
            }
        }
        request.add("tables", tables);
        JsonObject data = widgetData(load(id, "data.json"), widgetId, type, request, object(body, "runtimeSet"), false);

        List<List<String>> rows = new ArrayList<>();
        JsonElement dataSet = data.get("dataSet");
        if (type.equals("comments")) {
            int i = 0;
            for (JsonElement sheet : dataSet.getAsJsonArray()) {
                sheetRows(definition.getAsJsonArray("tables").get(i++).getAsJsonObject(), sheet.getAsJsonObject(), rows);
            }
        } else if (type.equals("table") || type.equals("dataGrid")) {
            sheetRows(definition, dataSet.getAsJsonObject(), rows);
        } else {
            // a chart's data set, or a scatter chart's under "data"
            JsonObject graph = object(data, "dataSet").has("renderModels") ? object(data, "dataSet") : object(object(data, "dataSet"), "data");
            if (graph.has("renderModels")) {
                graphRows(graph, rows);
            } else {
                flatten("", dataSet == null ? JsonNull.INSTANCE : dataSet, rows);
            }
        }
        String label = string(definition, "label");
        String name = (string(body, "reportName") + " - " + label).replaceAll("[\\\\/:*?\"<>|\\[\\]]", "_");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + ".xlsx\"");
        Backend.send(exchange, 200, XLSX, Xlsx.write(label.isEmpty() ? "Data" : label, rows));
    }

    /** A sheet's rows under a header row of its column labels; a data grid's rows start with their header label. */
    private static void sheetRows(JsonObject definition, JsonObject sheet, List<List<String>> out) {
        JsonObject columns = object(object(definition, "config"), "columns");
        boolean grid = "dataGrid".equals(string(definition, "type"));
        List<String> header = new ArrayList<>();
        if (grid) {
            // the row headers' column, named by the (first) row configuration
            header.add(object(definition, "config").getAsJsonObject("rows").entrySet().stream()
                    .map(r -> string(r.getValue().getAsJsonObject(), "label")).findFirst().orElse(""));
        }
        for (JsonElement column : sheet.getAsJsonArray("columnHeaders")) {
            String configId = string(column.getAsJsonObject(), "configId");
            header.add(column.getAsJsonObject().has("label") ? string(column.getAsJsonObject(), "label") : string(object(columns, configId), "label"));
        }
        out.add(header);
        for (JsonElement element : sheet.getAsJsonArray("rows")) {
            JsonObject row = element.getAsJsonObject();
            List<String> line = new ArrayList<>();
            if (grid) {
                line.add(string(object(row, "header"), "label"));
            }
            for (JsonElement cell : object(row, "content").getAsJsonArray("cells")) {
                JsonObject values = object(cell.getAsJsonObject(), "valueMap");
                List<String> texts = new ArrayList<>();
                for (String key : values.has("value") ? List.of("value") : values.keySet()) {
                    texts.add(string(object(values, key), "value"));
                }
                line.add(String.join(" | ", texts));
            }
            out.add(line);
        }
    }

    /** A chart's first render model: a row a category (or a point), a column a series. */
    private static void graphRows(JsonObject dataSet, List<List<String>> out) {
        JsonObject model = dataSet.getAsJsonArray("renderModels").get(0).getAsJsonObject();
        JsonArray series = object(model, "data").getAsJsonArray("dataList");
        JsonObject index = "index".equals(string(object(model, "xAxis"), "type")) ? object(model, "xAxis") : object(model, "yAxis");
        if (!"index".equals(string(index, "type"))) {
            out.add(List.of("", "x", "y"));
            for (JsonElement point : series) {
                List<String> line = new ArrayList<>(List.of(string(point.getAsJsonObject(), "label")));
                point.getAsJsonObject().getAsJsonArray("values").forEach(v -> line.add(v.getAsString()));
                out.add(line);
            }
            return;
        }
        List<String> header = new ArrayList<>(List.of(""));
        series.forEach(s -> header.add(string(s.getAsJsonObject(), "label")));
        out.add(header);
        JsonArray categories = index.getAsJsonArray("values");
        for (int i = 0; i < categories.size(); i++) {
            List<String> line = new ArrayList<>(List.of(string(categories.get(i).getAsJsonObject(), "value")));
            for (JsonElement s : series) {
                JsonArray values = s.getAsJsonObject().getAsJsonArray("values");
                line.add(i < values.size() && !values.get(i).isJsonNull() ? values.get(i).getAsString() : "");
            }
            out.add(line);
        }
    }

    /** Any other data: a row a value, named by its path. */
    private static void flatten(String path, JsonElement element, List<List<String>> out) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> flatten(path.isEmpty() ? e.getKey() : path + "." + e.getKey(), e.getValue(), out));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                flatten(path + "[" + i + "]", array.get(i), out);
            }
        } else if (!element.isJsonNull()) {
            out.add(List.of(path, element.getAsString()));
        }
    }

    // ------------------------------------------------------------------ hierarchy filters and hub variables

    /** The nodes of the hierarchy filter whose selector filterSelector names (with a level and a search alike). */
    private List<JsonObject> hierarchy(String id, JsonObject body) throws IOException {
        String selector = string(body, "filterSelector");
        JsonObject hierarchies = load(id, "hierarchies.json");
        if (!hierarchies.has(selector)) {
            throw new NoSuchFileException("no hierarchy " + selector);
        }
        List<JsonObject> nodes = new ArrayList<>();
        hierarchies.getAsJsonArray(selector).forEach(n -> nodes.add(n.getAsJsonObject()));
        return nodes;
    }

    private static JsonObject node(JsonObject stored, List<JsonObject> all) {
        JsonObject node = new JsonObject();
        node.add("key", stored.get("key"));
        node.add("parentKey", stored.get("parentKey"));
        node.add("label", stored.get("label"));
        node.addProperty("childrenCount", all.stream().filter(n -> string(n, "parentKey").equals(string(stored, "key"))).count());
        node.addProperty("selectionCount", 0);
        node.add("children", new JsonObject());
        return node;
    }

    /** The level under parentKey (the top level without one), each node with its count of children. */
    private JsonObject levels(String id, JsonObject body) throws IOException {
        List<JsonObject> all = hierarchy(id, body);
        String parent = string(body, "parentKey");
        JsonObject nodes = new JsonObject();
        for (JsonObject stored : all) {
            if (string(stored, "parentKey").equals(parent)) {
                nodes.add(string(stored, "key"), node(stored, all));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("nodes", nodes);
        return answer;
    }

    /** The nodes whose label holds the term (any case): flat, and as the tree of their paths from the top. */
    private JsonObject search(String id, JsonObject body) throws IOException {
        List<JsonObject> all = hierarchy(id, body);
        Map<String, JsonObject> byKey = new HashMap<>();
        all.forEach(n -> byKey.put(string(n, "key"), n));
        String term = string(body, "searchTerm").trim().toLowerCase();
        JsonObject tree = new JsonObject();
        JsonArray flat = new JsonArray();
        for (JsonObject stored : all) {
            if (term.isEmpty() || !string(stored, "label").toLowerCase().contains(term)) {
                continue;
            }
            flat.add(node(stored, all));
            List<JsonObject> path = new ArrayList<>();
            for (JsonObject n = stored; n != null; n = byKey.get(string(n, "parentKey"))) {
                path.add(0, n);
            }
            JsonObject level = tree;
            for (JsonObject n : path) {
                String key = string(n, "key");
                if (!level.has(key)) {
                    level.add(key, node(n, all));
                }
                level = level.getAsJsonObject(key).getAsJsonObject("children");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("nodes", tree);
        answer.add("flatNodes", flat);
        return answer;
    }

    /** hubs/{hub}/datasets/{ds}/tables/{t}/variables/{v}: the variable, with its options when includeOptions is true. */
    private void variable(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        if (!path[4].equals("tables") || !path[6].equals("variables") || !path[1].matches("\\d+")) {
            throw new NoSuchFileException("no such path");
        }
        JsonObject variables = read(dir.resolve("hubs").resolve(path[1] + ".json"));
        String key = path[3] + "/" + path[5] + "/" + path[7];
        if (!variables.has(key)) {
            throw new NoSuchFileException("no variable " + key);
        }
        JsonObject answer = variables.getAsJsonObject(key).deepCopy();
        if (!Boolean.parseBoolean(query.get("includeOptions"))) {
            answer.add("options", new JsonArray());
        }
        sendJson(exchange, answer);
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject load(String id, String file) throws IOException {
        if (!id.matches("\\d+")) {
            throw new NoSuchFileException("no dashboard " + id);
        }
        return read(dir.resolve(id).resolve(file));
    }

    private static JsonObject read(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            throw new NoSuchFileException("not found: " + file.getParent().getFileName() + "/" + file.getFileName());
        }
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** The member that is an object, or an empty object. */
    private static JsonObject object(JsonObject parent, String name) {
        JsonElement member = parent == null ? null : parent.get(name);
        return member != null && member.isJsonObject() ? member.getAsJsonObject() : new JsonObject();
    }

    /** The member as text, or "" when it is missing or null. */
    private static String string(JsonObject parent, String name) {
        JsonElement member = parent.get(name);
        return member == null || member.isJsonNull() ? "" : member.getAsString();
    }

    private static void sendJson(HttpExchange exchange, JsonElement answer) throws IOException {
        Backend.json(exchange, 200, answer);
    }
}
