// ScoreBackend: a stand-in for the app's score backend, which can't be had here. It answers every
// call declared in src/main/java/com/sollazo/nbascore/api/Api.java (same paths, GET or POST
// form-urlencoded fields, JSON in the shape of the models' @SerializedName keys), computing each
// answer from the request and from the data in stubs/data.json. Game days are stored there as day
// offsets from today in US Eastern (America/New_York) and turned into yyyy-MM-dd dates per request.
//
// In-process (tests):  HttpServer s = stub.ScoreBackend.start(8765, Paths.get("stubs/data.json")); ... s.stop(0);
// Standalone:          java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs/stub/ScoreBackend.java [port] [data.json]
// Only the last path segment is matched, so any base URL (http://127.0.0.1:8765/ or .../api/) works.
// The system property stub.today=yyyy-MM-dd pins "today" (default: the current date in US Eastern).
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every answer is computed from the fixed data file and the request, not from real games. Results,
 * season figures, box scores and play-by-play all come from the seeds, so the same data file on
 * the same day gives the same values on every call. The exceptions are the times taken from the
 * clock in now().
 */
public final class ScoreBackend {

    /** The backend's zone: every date and time it sends or receives is US Eastern. */
    public static final ZoneId ZONE = ZoneId.of("America/New_York");
    /** Players per page of get_player_list.php when paging by last_player_id (the app's "All" tab). */
    public static final int PLAYER_PAGE = 30;
    /** Play-by-play entries per page of get_play_tracker_of_match.php. */
    public static final int PLAY_PAGE = 20;
    /** News items per page of get_news_list.php. */
    public static final int NEWS_PAGE = 10;

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    /** Human-readable date of a game (schedule game_date, game score game_date), e.g. "Wed, Jan 15". */
    static final DateTimeFormatter DISPLAY_DAY = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US);
    /** Accepts padded and unpadded days, e.g. 2024-03-07 and 2024-3-7 (the app's date picker sends the latter). */
    static final DateTimeFormatter REQUEST_DAY =
            DateTimeFormatter.ofPattern("uuuu-M-d", Locale.US).withResolverStyle(ResolverStyle.STRICT);

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ---------------------------------------------------------------- data

    static final class Team {
        String id, name, conference, division, arena, streak;
        int w, l, homeW, homeL;
        double pf, pa;
        List<Player> roster = new ArrayList<>();

        double pct() { return w + l == 0 ? 0 : (double) w / (w + l); }
        String record() { return w + "-" + l; }
    }

    static final class Player {
        int id, number, weight, age, exp;
        String team, name, pos, height, college;
        double ppg, rpg, apg;

        String shortName() {
            int sp = name.indexOf(' ');
            return sp > 0 ? name.charAt(0) + ". " + name.substring(sp + 1) : name;
        }
    }

    enum State { FINAL, LIVE, SCHEDULED }

    static final class Game {
        String id, time, away, home, tv, clock;
        int day, order;
        int[] aq = new int[0], hq = new int[0];
        double spread;
        State state;
        /** Box score lines (away players first), generated once from the seeds. */
        List<JsonObject> playerLines = new ArrayList<>();
        /** Play-by-play entries in ascending table_id order, generated once from the seeds. */
        List<JsonObject> playLog = new ArrayList<>();

        boolean started() { return state != State.SCHEDULED; }
        int awayPts() { return sum(aq); }
        int homePts() { return sum(hq); }
        boolean involves(String teamId) { return away.equals(teamId) || home.equals(teamId); }
    }

    static final class Injury {
        int playerId, daysAgo;
        String injury, status;
    }

    static final class News {
        int id, hoursAgo;
        String title, caption, author, text;

        String slug() {
            String s = title.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-");
            return s.replaceAll("^-+|-+$", "");
        }
    }

    private final List<Team> teams = new ArrayList<>();
    private final Map<String, Team> teamById = new HashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<Integer, Player> playerById = new HashMap<>();
    private final List<Game> games = new ArrayList<>();
    private final Map<String, Game> gameById = new HashMap<>();
    private final List<Injury> injuries = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    private final List<String> leagues = new ArrayList<>();
    private boolean updateAvailable;

    // ---------------------------------------------------------------- start

    /** Loads dataFile and starts serving on 127.0.0.1:port; stop the returned server with stop(0). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        ScoreBackend backend = new ScoreBackend(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        server.createContext("/", backend::handle);
        AtomicInteger n = new AtomicInteger();
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "score-backend-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data.json");
        start(port, data);
        System.out.println("ScoreBackend serving " + data + " on http://127.0.0.1:" + port + "/ (today in US Eastern: "
                + today().format(DAY) + ")");
    }

    ScoreBackend(Path dataFile) throws IOException {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + dataFile + ": " + e.getMessage(), e);
        }
        load(root);
    }

    private void load(JsonObject root) {
        updateAvailable = root.has("update_available") && root.get("update_available").getAsBoolean();
        for (JsonElement e : root.getAsJsonArray("leagues")) leagues.add(e.getAsString());

        for (JsonElement e : root.getAsJsonArray("teams")) {
            JsonArray a = e.getAsJsonArray();
            Team t = new Team();
            t.id = a.get(0).getAsString();
            t.name = a.get(1).getAsString();
            t.conference = a.get(2).getAsString();
            t.division = a.get(3).getAsString();
            t.arena = a.get(4).getAsString();
            t.w = a.get(5).getAsInt();
            t.l = a.get(6).getAsInt();
            t.homeW = a.get(7).getAsInt();
            t.homeL = a.get(8).getAsInt();
            t.pf = a.get(9).getAsDouble();
            t.pa = a.get(10).getAsDouble();
            t.streak = a.get(11).getAsString();
            teams.add(t);
            teamById.put(t.id, t);
        }

        for (JsonElement e : root.getAsJsonArray("players")) {
            JsonArray a = e.getAsJsonArray();
            Player p = new Player();
            p.id = a.get(0).getAsInt();
            p.team = a.get(1).getAsString();
            p.name = a.get(2).getAsString();
            p.number = a.get(3).getAsInt();
            p.pos = a.get(4).getAsString();
            p.height = a.get(5).getAsString();
            p.weight = a.get(6).getAsInt();
            p.age = a.get(7).getAsInt();
            p.exp = a.get(8).getAsInt();
            p.college = a.get(9).getAsString();
            p.ppg = a.get(10).getAsDouble();
            p.rpg = a.get(11).getAsDouble();
            p.apg = a.get(12).getAsDouble();
            Team t = teamById.get(p.team);
            if (t == null) throw new IllegalArgumentException("player " + p.id + " has unknown team " + p.team);
            if (playerById.put(p.id, p) != null) throw new IllegalArgumentException("duplicate player id " + p.id);
            players.add(p);
        }
        players.sort(Comparator.comparingInt(p -> p.id));
        for (Player p : players) teamById.get(p.team).roster.add(p);

        int order = 0;
        for (JsonElement e : root.getAsJsonArray("games")) {
            JsonObject o = e.getAsJsonObject();
            Game g = new Game();
            g.order = order++;
            g.id = o.get("id").getAsString();
            g.day = o.get("day").getAsInt();
            g.time = LocalTime.parse(o.get("time").getAsString(), TIME).format(TIME);
            g.away = o.get("away").getAsString();
            g.home = o.get("home").getAsString();
            if (!teamById.containsKey(g.away) || !teamById.containsKey(g.home))
                throw new IllegalArgumentException("game " + g.id + " has an unknown team");
            g.tv = str(o, "tv", "");
            g.clock = str(o, "clock", "");
            g.spread = o.has("spread") ? o.get("spread").getAsDouble() : 0;
            if (o.has("aq")) g.aq = ints(o.getAsJsonArray("aq"));
            if (o.has("hq")) g.hq = ints(o.getAsJsonArray("hq"));
            String state = str(o, "state", g.day < 0 ? "final" : "scheduled");
            g.state = State.valueOf(state.toUpperCase(Locale.US));
            if (g.started() && (g.aq.length == 0 || g.aq.length != g.hq.length || g.aq.length > 4))
                throw new IllegalArgumentException("game " + g.id + " needs 1-4 quarter scores per side");
            if (gameById.put(g.id, g) != null) throw new IllegalArgumentException("duplicate game id " + g.id);
            games.add(g);
        }
        for (Game g : games) {
            if (g.started()) {
                List<Play> plays = buildPlays(g);
                g.playerLines = buildPlayerLines(g, plays);
                g.playLog = buildPlayLog(g, plays);
            }
        }

        for (JsonElement e : root.getAsJsonArray("injuries")) {
            JsonArray a = e.getAsJsonArray();
            Injury i = new Injury();
            i.playerId = a.get(0).getAsInt();
            i.injury = a.get(1).getAsString();
            i.status = a.get(2).getAsString();
            i.daysAgo = a.get(3).getAsInt();
            if (!playerById.containsKey(i.playerId))
                throw new IllegalArgumentException("injury of unknown player " + i.playerId);
            injuries.add(i);
        }

        for (JsonElement e : root.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            News n = new News();
            n.id = o.get("id").getAsInt();
            n.hoursAgo = o.get("hours_ago").getAsInt();
            n.title = o.get("title").getAsString();
            n.caption = str(o, "caption", "");
            n.author = str(o, "author", "");
            n.text = str(o, "text", "");
            news.add(n);
        }
        news.sort((a, b) -> Integer.compare(b.id, a.id)); // newest (largest id) first
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            String method = ex.getRequestMethod();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if ("POST".equalsIgnoreCase(method)) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String path = ex.getRequestURI().getPath();
            String call = path.substring(path.lastIndexOf('/') + 1);
            if (!"GET".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method)) {
                status = 405;
                body = error("method " + method + " not allowed");
            } else {
                body = answer(call, params, today());
                if (body == null) {
                    status = 404;
                    body = error("unknown call " + call);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    /** The JSON answer to one call, or null for a call Api.java does not declare. */
    JsonElement answer(String call, Map<String, String> p, LocalDate today) {
        switch (call) {
            case "":
                return status(today);
            case "get_teams_list.php":
                return wrap("list_of_teams", teamsJson());
            case "get_player_list.php":
                return wrap("list_of_players", playerList(p));
            case "get_standing_list.php":
                return wrap("list_of_standing", standingsJson());
            case "get_stat_list_of_team.php":
                return wrap("list_of_stats", seasonStats(p.getOrDefault("team_id", "").trim()));
            case "get_leagues_list.php":
                return wrap("list_of_leagues_standing", strings(leagues));
            case "get_schedule_list_for_a_team.php": {
                String teamId = p.getOrDefault("team_id", "").trim();
                JsonArray a = new JsonArray();
                for (Game g : sortedGames()) if (g.involves(teamId)) a.add(scheduleJson(g, today));
                return wrap("list_of_schedule", a);
            }
            case "get_schedule_list_for_a_date.php": {
                JsonArray a = new JsonArray();
                for (Game g : gamesOn(p.get("day_date"), today)) a.add(scheduleJson(g, today));
                return wrap("list_of_schedule", a);
            }
            case "get_schedule_fields_of_a_match.php": {
                Game g = gameById.get(p.getOrDefault("game_id", "").trim());
                return g == null ? new JsonObject() : oddScoreJson(g);
            }
            case "get_game_scoredetail.php": {
                // score_list (sent as true/false) is accepted; the app always sends true and the
                // answer is the same either way.
                JsonArray a = new JsonArray();
                for (Game g : gamesOn(p.get("day_date"), today)) a.add(gameScoreJson(g, today));
                return wrap("list_of_gamescore", a);
            }
            case "get_today_odds_score.php": {
                JsonArray a = new JsonArray();
                for (Game g : gamesOn(p.get("day_date"), today)) a.add(oddScoreJson(g));
                return wrap("array_data_table", a);
            }
            case "get_injury_list_of_team.php":
                return wrap("list_of_injuries", injuriesOf(p.getOrDefault("team_id", "").trim(), today));
            case "get_play_tracker_of_match.php": {
                Game g = gameById.get(p.getOrDefault("game_id", "").trim());
                int lastId = intParam(p, "last_id", 0);
                JsonArray a = new JsonArray();
                if (g != null) {
                    for (JsonObject e : g.playLog) {
                        if (a.size() >= PLAY_PAGE) break;
                        if (e.get("table_id").getAsInt() > lastId) a.add(e);
                    }
                }
                return wrap("list_of_play_tracker", a);
            }
            case "get_players_stats_of_match.php": {
                Game g = gameById.get(p.getOrDefault("game_id", "").trim());
                JsonArray a = new JsonArray();
                if (g != null) for (JsonObject o : g.playerLines) a.add(o);
                return wrap("list_of_player_stats", a);
            }
            case "get_teams_stats_statistic_of_match.php": {
                Game g = gameById.get(p.getOrDefault("game_id", "").trim());
                return wrap("list_of_team_stats", g == null ? new JsonArray() : matchTeamStats(g));
            }
            case "get_data_preview_of_match.php": {
                Game g = gameById.get(p.getOrDefault("game_id", "").trim());
                return g == null ? new JsonObject() : preview(g);
            }
            case "get_news_list.php":
                return wrap("list_of_news", newsPage(intParam(p, "last_news_id", 0)));
            case "getNewsContent.php": {
                int id = intParam(p, "news_id", -1);
                for (News n : news) if (n.id == id) return wrap("newsContent", newsContent(n, today));
                return new JsonObject();
            }
            case "flag_to_check_for_update.php": {
                JsonObject o = new JsonObject();
                // tests may turn the flag on with the system property stub.update_available=true
                o.addProperty("flag_to_check", updateAvailable || Boolean.getBoolean("stub.update_available"));
                return o;
            }
            case "get_a_match_for_today.php": {
                JsonObject o = new JsonObject();
                o.addProperty("message", matchForToday(today));
                return o;
            }
            case "getTeamStatistic.php": {
                Team t = teamById.get(p.getOrDefault("team_id", "").trim());
                return t == null ? new JsonObject() : teamStatistic(t);
            }
            case "get_player_name.php": {
                Player pl = playerById.get(intParam(p, "player_id", Integer.MIN_VALUE));
                JsonObject o = new JsonObject();
                if (pl != null) o.addProperty("message", pl.name);
                return o;
            }
            case "getListDateOfGames.php":
                return gameDays(p, today);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- teams and players

    private JsonArray teamsJson() {
        JsonArray a = new JsonArray();
        for (Team t : teams) {
            JsonObject o = new JsonObject();
            o.addProperty("team_id", t.id);
            o.addProperty("team_name", t.name);
            o.addProperty("team_link", "/nba/teams/" + t.id + "/" + t.name.toLowerCase(Locale.US).replace(' ', '-') + "/");
            o.addProperty("team_logo", t.id.toLowerCase(Locale.US));
            o.addProperty("main_group_id", t.conference);
            o.addProperty("group_teams", t.division);
            a.add(o);
        }
        return a;
    }

    /** team_id given: that team's players; otherwise the next page of 30 with id > last_player_id. */
    private JsonArray playerList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        String teamId = p.getOrDefault("team_id", "").trim();
        if (!teamId.isEmpty()) {
            Team t = teamById.get(teamId);
            if (t != null) for (Player pl : t.roster) a.add(playerJson(pl));
            return a;
        }
        int last = intParam(p, "last_player_id", 0);
        for (Player pl : players) {
            if (a.size() >= PLAYER_PAGE) break;
            if (pl.id > last) a.add(playerJson(pl));
        }
        return a;
    }

    private static JsonObject playerJson(Player p) {
        JsonObject o = new JsonObject();
        o.addProperty("player_id", p.id);
        o.addProperty("player_name", p.name);
        // The picture link is built from the player id on a reserved example host, so it leads to
        // no real image.
        o.addProperty("player_img", "https://images.example/nba/players/" + p.id + ".png");
        o.addProperty("player_link", "/nba/players/" + p.id + "/" + p.name.toLowerCase(Locale.US).replace(' ', '-') + "/");
        o.addProperty("player_number", p.number);
        o.addProperty("team_id", p.team);
        o.addProperty("height", p.height);
        o.addProperty("weight", p.weight);
        o.addProperty("age", String.valueOf(p.age));
        o.addProperty("player_pos", p.pos);
        o.addProperty("short_name", p.shortName());
        o.addProperty("exp", String.valueOf(p.exp));
        o.addProperty("college", p.college);
        return o;
    }

    /**
     * Games played are not counted from games but derived from the team's record, minus an offset
     * set by the player id. For a 40-20 team, id 13 (13 % 5 == 3) gives 60 - 6 = 54, and id 7
     * gives 60 - 7 % 3 = 59. The result is never below 1.
     */
    private int gamesPlayed(Player p) {
        Team t = teamById.get(p.team);
        return Math.max(1, t.w + t.l - (p.id % 5 == 3 ? 6 : p.id % 3));
    }

    /**
     * Games started are made up too. The roster is in id order, so the three lowest ids start
     * every game they play and the others start a quarter of them, e.g. 54 / 4 = 13.
     */
    private int gamesStarted(Player p) {
        int i = teamById.get(p.team).roster.indexOf(p);
        return i < 3 ? gamesPlayed(p) : gamesPlayed(p) / 4;
    }

    /** Season stat rows of a team: each player once under Scoring, Defense and Assists/Turnovers. */
    private JsonArray seasonStats(String teamId) {
        // Season figures are derived rather than recorded: only ppg, rpg and apg come from the
        // data, and the rest follows from them and a per-player hash. For example, ppg 20.0 gives
        // 3PM 2.2, FTM 3.2 and FGM round1((20.0 - 2.2 - 3.2) / 2) = 7.3.
        JsonArray a = new JsonArray();
        Team t = teamById.get(teamId);
        if (t == null) return a;
        for (String group : new String[]{"Scoring", "Defense", "Assists/Turnovers"}) {
            for (Player p : t.roster) {
                int gp = gamesPlayed(p), gs = gamesStarted(p), r = mix(p.id, 17);
                String[] n;
                switch (group) {
                    case "Scoring": {
                        double fgPct = fgPct(p);
                        double tpm = round1(p.ppg * 0.11), ftm = round1(p.ppg * 0.16);
                        double fgm = round1((p.ppg - tpm - ftm) / 2.0);
                        double fga = round1(fgm / fgPct);
                        double tpPct = 0.32 + (r % 9) / 100.0;
                        double ftPct = 0.70 + (r % 19) / 100.0;
                        double mpg = round1(Math.min(38, 14 + p.ppg * 0.9 + (r % 5)));
                        n = new String[]{s(gp), d1(mpg), d1(p.ppg), d1(fgm), d1(fga), d1(fgPct * 100),
                                d1(tpm), d1(tpPct * 100), d1(ftm), d1(ftPct * 100)};
                        break;
                    }
                    case "Defense": {
                        int reb = (int) Math.round(p.rpg * gp);
                        int oreb = (int) Math.round(reb * ("C".equals(p.pos) || "PF".equals(p.pos) ? 0.3 : 0.15));
                        double spg = round1(0.4 + (r % 12) / 10.0), bpg = round1(bigMan(p) ? 0.8 + (r % 10) / 10.0 : 0.1 + (r % 5) / 10.0);
                        n = new String[]{s(gp), s(gs), s(oreb), s(reb - oreb), s(reb), d1(p.rpg),
                                s((int) Math.round(spg * gp)), d1(spg), s((int) Math.round(bpg * gp)), d1(bpg)};
                        break;
                    }
                    default: {
                        int ast = (int) Math.round(p.apg * gp);
                        double topg = round1(0.8 + p.apg * 0.3 + (r % 6) / 10.0);
                        int to = (int) Math.round(topg * gp);
                        n = new String[]{s(gp), s(gs), s(ast), d1(p.apg), s(to), d2(to == 0 ? 0 : (double) ast / to),
                                "", "", "", ""};
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("main_position", group);
                o.addProperty("player_id", String.valueOf(p.id));
                o.addProperty("player_name", p.name);
                o.addProperty("team_id", p.team);
                o.addProperty("player_pos", p.pos);
                for (int i = 0; i < 10; i++) o.addProperty("num" + (i + 1), n[i]);
                a.add(o);
            }
        }
        return a;
    }

    private static boolean bigMan(Player p) { return "C".equals(p.pos) || "PF".equals(p.pos); }

    private static double fgPct(Player p) {
        return (bigMan(p) ? 0.50 : 0.43) + (mix(p.id, 5) % 8) / 100.0;
    }

    private JsonArray injuriesOf(String teamId, LocalDate today) {
        JsonArray a = new JsonArray();
        for (Injury i : injuries) {
            Player p = playerById.get(i.playerId);
            if (!p.team.equals(teamId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("player_id", String.valueOf(p.id));
            o.addProperty("player_name", p.name);
            // Injury dates are not stored but counted back from today, so they move with the day.
            // "updated" is today for daysAgo 0 and yesterday for any larger daysAgo.
            o.addProperty("updated", today.minusDays(Math.min(i.daysAgo, 1)).format(DAY));
            o.addProperty("team_id", p.team);
            o.addProperty("injury", i.injury);
            o.addProperty("injury_date", today.minusDays(i.daysAgo).format(DAY));
            o.addProperty("injury_status", i.status);
            o.addProperty("player_pos", p.pos);
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- standings

    /** Rows per league and team. League "conference": ranked within the conference; any other: within the division. */
    private JsonArray standingsJson() {
        JsonArray a = new JsonArray();
        for (String league : leagues) {
            boolean byConference = "conference".equals(league);
            Map<String, List<Team>> groups = new LinkedHashMap<>();
            for (Team t : teams) groups.computeIfAbsent(byConference ? t.conference : t.conference + "/" + t.division,
                    k -> new ArrayList<>()).add(t);
            for (List<Team> group : groups.values()) {
                List<Team> ranked = ranked(group);
                Team leader = ranked.get(0);
                for (int i = 0; i < ranked.size(); i++) {
                    Team t = ranked.get(i);
                    JsonObject o = new JsonObject();
                    o.addProperty("diff", signed(round1(t.pf - t.pa)));
                    o.addProperty("group_teams", t.division);
                    o.addProperty("home", t.homeW + "-" + t.homeL);
                    o.addProperty("league_id", league);
                    o.addProperty("main_group_id", t.conference);
                    o.addProperty("pa", d1(t.pa));
                    o.addProperty("percent", pct3(t.pct()));
                    o.addProperty("pf", d1(t.pf));
                    o.addProperty("rank", i + 1);
                    o.addProperty("road", (t.w - t.homeW) + "-" + (t.l - t.homeL));
                    o.addProperty("strk", t.streak);
                    o.addProperty("team_id", t.id);
                    double gb = ((leader.w - t.w) + (t.l - leader.l)) / 2.0;
                    o.addProperty("ties", gb <= 0 ? "-" : d1(gb));
                    o.addProperty("win_lose", t.record());
                    a.add(o);
                }
            }
        }
        return a;
    }

    private static List<Team> ranked(List<Team> group) {
        List<Team> r = new ArrayList<>(group);
        r.sort(Comparator.comparingDouble(Team::pct).reversed()
                .thenComparing(Comparator.comparingInt((Team t) -> t.w).reversed())
                .thenComparing(t -> t.id));
        return r;
    }

    private int rankIn(Team t, boolean conference) {
        List<Team> group = new ArrayList<>();
        for (Team o : teams)
            if (o.conference.equals(t.conference) && (conference || o.division.equals(t.division))) group.add(o);
        return ranked(group).indexOf(t) + 1;
    }

    private JsonObject teamStatistic(Team t) {
        JsonObject o = new JsonObject();
        o.addProperty("title1", t.conference);
        o.addProperty("value1", ordinal(rankIn(t, true)));
        o.addProperty("title2", t.division);
        o.addProperty("value2", ordinal(rankIn(t, false)));
        o.addProperty("description", t.record() + " · " + ordinal(rankIn(t, false)) + " in the " + t.division + " Division");
        return o;
    }

    // ---------------------------------------------------------------- games

    private List<Game> sortedGames() {
        List<Game> r = new ArrayList<>(games);
        r.sort(Comparator.comparingInt((Game g) -> g.day).thenComparing(g -> g.time).thenComparingInt(g -> g.order));
        return r;
    }

    private List<Game> gamesOn(String dayText, LocalDate today) {
        LocalDate day = parseDay(dayText);
        List<Game> r = new ArrayList<>();
        if (day == null) return r;
        // A game has no fixed date: its day is an offset from today. A game with day -1 is always
        // yesterday's, so the same data shows other dates on each new day.
        for (Game g : sortedGames()) if (today.plusDays(g.day).equals(day)) r.add(g);
        return r;
    }

    private static String scoreLine(Game g, int[] q) {
        if (!g.started()) return "-_-_-_-";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i > 0) b.append('_');
            b.append(i < q.length ? String.valueOf(q[i]) : "-");
        }
        return b.toString();
    }

    private JsonObject oddScoreJson(Game g) {
        JsonObject o = new JsonObject();
        o.addProperty("away_odds", odds(-g.spread));
        o.addProperty("away_score", g.started() ? String.valueOf(g.awayPts()) : "-");
        o.addProperty("away_score_line", scoreLine(g, g.aq));
        o.addProperty("game_done", g.state == State.FINAL ? 1 : 0);
        o.addProperty("game_id", g.id);
        o.addProperty("home_odds", odds(g.spread));
        o.addProperty("home_score", g.started() ? String.valueOf(g.homePts()) : "-");
        o.addProperty("home_score_line", scoreLine(g, g.hq));
        return o;
    }

    private JsonObject gameScoreJson(Game g, LocalDate today) {
        JsonObject o = oddScoreJson(g);
        o.addProperty("game_date", today.plusDays(g.day).format(DISPLAY_DAY));
        o.addProperty("home_record", teamById.get(g.home).record());
        o.addProperty("away_record", teamById.get(g.away).record());
        return o;
    }

    private JsonObject scheduleJson(Game g, LocalDate today) {
        LocalDate day = today.plusDays(g.day);
        boolean done = g.state == State.FINAL;
        JsonObject o = new JsonObject();
        o.addProperty("game_id", g.id);
        o.addProperty("home_id", g.home);
        o.addProperty("away_id", g.away);
        o.addProperty("game_date", day.format(DISPLAY_DAY));
        o.addProperty("game_time", g.time);
        o.addProperty("game_tv", g.tv);
        o.addProperty("stadium", teamById.get(g.home).arena);
        // Ticket links are built from the game id on a reserved example host, and only games that
        // are not final get one.
        o.addProperty("ticket_link", done ? "" : "https://tickets.example/nba/" + g.id);
        o.addProperty("ticket_title", done ? "" : "Tickets");
        o.addProperty("game_result", done ? g.away + " " + g.awayPts() + " - " + g.home + " " + g.homePts() : "");
        o.addProperty("game_date_day", day.format(DAY));
        o.addProperty("top_score_w", done ? topScorer(g, g.awayPts() > g.homePts() ? g.away : g.home) : "");
        o.addProperty("top_score_l", done ? topScorer(g, g.awayPts() > g.homePts() ? g.home : g.away) : "");
        o.addProperty("game_done", done ? 1 : 0);
        return o;
    }

    private static String topScorer(Game g, String teamId) {
        JsonObject best = null;
        for (JsonObject l : g.playerLines) {
            if (!l.get("team").getAsString().equals(teamId)) continue;
            if (best == null || l.get("pts").getAsInt() > best.get("pts").getAsInt()) best = l;
        }
        return best == null ? "" : best.get("player_name").getAsString() + " " + best.get("pts").getAsString();
    }

    /** message: "yyyy-MM-dd HH:mm" (US Eastern) of today's first game, else the next game, else the last one. */
    private String matchForToday(LocalDate today) {
        List<Game> all = sortedGames();
        Game pick = null;
        for (Game g : all) if (g.day >= 0) { pick = g; break; }
        if (pick == null && !all.isEmpty()) pick = all.get(all.size() - 1);
        return pick == null ? "" : today.plusDays(pick.day).format(DAY) + " " + pick.time;
    }

    /**
     * Game days after game_date_day (after_before=true, ascending) or before it (false, nearest
     * first). The app always sends an empty game_date_day: that means today, and then "after"
     * includes today itself. All matching days are returned (the app cannot page this call).
     */
    private JsonObject gameDays(Map<String, String> p, LocalDate today) {
        boolean after = !"false".equalsIgnoreCase(p.getOrDefault("after_before", "true").trim());
        String text = p.getOrDefault("game_date_day", "").trim();
        boolean fromToday = text.isEmpty();
        LocalDate ref = fromToday ? today : parseDay(text);
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        if (ref == null) {
            o.add("dateListOfGame", a);
            o.addProperty("msg", "unreadable game_date_day " + text);
            return o;
        }
        List<LocalDate> days = new ArrayList<>();
        for (Game g : games) {
            LocalDate d = today.plusDays(g.day);
            boolean take = after ? (fromToday ? !d.isBefore(ref) : d.isAfter(ref)) : d.isBefore(ref);
            if (take && !days.contains(d)) days.add(d);
        }
        Collections.sort(days);
        if (!after) Collections.reverse(days);
        for (LocalDate d : days) {
            JsonObject day = new JsonObject();
            day.addProperty("gday", d.format(DAY));
            a.add(day);
        }
        o.add("dateListOfGame", a);
        o.addProperty("msg", days.size() + " game day(s) " + (after ? (fromToday ? "from " : "after ") : "before ")
                + ref.format(DAY));
        return o;
    }

    // ---------------------------------------------------------------- match details (generated from seeds)

    /**
     * Box score lines of both teams (away players first), derived from the scoring plays, so each
     * player's points, field goals, threes and free throws match the play-by-play and the team
     * totals match the score (so far, for a live game). Misses and the other counts are generated.
     */
    private List<JsonObject> buildPlayerLines(Game g, List<Play> plays) {
        List<JsonObject> out = new ArrayList<>();
        // Invented box-score counts are scaled by the share of the game played so far. Two of four
        // quarters give 0.5, so rpg 8.0 with a hash factor of 1.0 gives round(8.0 * 0.5 * 1.0) = 4
        // rebounds.
        double played = g.aq.length / 4.0;
        for (int side = 0; side < 2; side++) {
            Team t = teamById.get(side == 0 ? g.away : g.home);
            int margin = side == 0 ? g.awayPts() - g.homePts() : g.homePts() - g.awayPts();
            for (int i = 0; i < t.roster.size(); i++) {
                Player p = t.roster.get(i);
                int pt = 0, fgm = 0, tpm = 0, ftm = 0;
                for (Play pl : plays) {
                    if (pl.player != p) continue;
                    pt += pl.pts;
                    if (pl.pts == 1) ftm++;
                    else fgm++;
                    if (pl.pts == 3) tpm++;
                }
                int r = mix(mix(g.id.hashCode(), p.id), 31);
                int fga = Math.max(fgm, (int) Math.round(fgm / fgPct(p)) + (r >> 5) % 2);
                int tpa = tpm + Math.min(fga - fgm, 1 + (r >> 6) % 4);
                int fta = ftm + (r >> 8) % 3;
                int reb = (int) Math.round(p.rpg * played * (0.7 + ((r >> 10) % 7) / 10.0));
                int ast = (int) Math.round(p.apg * played * (0.7 + ((r >> 13) % 7) / 10.0));
                int stl = (int) Math.round(((r >> 16) % 4) * played);
                int blk = (int) Math.round((bigMan(p) ? (r >> 18) % 4 : (r >> 18) % 2) * played);
                int to = (int) Math.round(((r >> 20) % 5) * played);
                int pf = (int) Math.round((1 + (r >> 23) % 5) * played);
                boolean starter = i < 3;
                int min = (int) Math.round((starter ? 30 + (r >> 25) % 9 : 15 + (r >> 25) % 8) * played);
                int pm = starter ? margin + ((r >> 12) % 7) - 3 : margin / 2 + ((r >> 14) % 5) - 2;
                double fpts = pt + 1.25 * reb + 1.5 * ast + 2 * stl + 2 * blk - 0.5 * to;
                JsonObject o = new JsonObject();
                o.addProperty("_3pt", tpm + "-" + tpa);
                o.addProperty("ast", s(ast));
                o.addProperty("blk", s(blk));
                o.addProperty("fg", fgm + "-" + fga);
                o.addProperty("fpts", d1(fpts));
                o.addProperty("ft", ftm + "-" + fta);
                o.addProperty("game_id", g.id);
                o.addProperty("min_", s(min));
                o.addProperty("more_less", pm > 0 ? "+" + pm : String.valueOf(pm));
                o.addProperty("pf", s(pf));
                o.addProperty("player_name", p.name);
                o.addProperty("pts", s(pt));
                o.addProperty("reb", s(reb));
                o.addProperty("stl", s(stl));
                o.addProperty("table_type", starter ? "starters" : "bench");
                o.addProperty("team", t.id);
                o.addProperty("to_", s(to));
                out.add(o);
            }
        }
        return out;
    }

    /** Team totals of a match, away value in a_num and home value in h_num, summed from the box score. */
    private JsonArray matchTeamStats(Game g) {
        JsonArray a = new JsonArray();
        if (!g.started()) return a;
        int[][] sum = new int[2][13]; // fgm fga tpm tpa ftm fta reb ast stl blk to pf pts
        for (JsonObject l : g.playerLines) {
            int side = l.get("team").getAsString().equals(g.away) ? 0 : 1;
            int[] v = sum[side];
            String[] fg = l.get("fg").getAsString().split("-"), tp = l.get("_3pt").getAsString().split("-"),
                    ft = l.get("ft").getAsString().split("-");
            v[0] += Integer.parseInt(fg[0]); v[1] += Integer.parseInt(fg[1]);
            v[2] += Integer.parseInt(tp[0]); v[3] += Integer.parseInt(tp[1]);
            v[4] += Integer.parseInt(ft[0]); v[5] += Integer.parseInt(ft[1]);
            v[6] += l.get("reb").getAsInt(); v[7] += l.get("ast").getAsInt(); v[8] += l.get("stl").getAsInt();
            v[9] += l.get("blk").getAsInt(); v[10] += l.get("to_").getAsInt(); v[11] += l.get("pf").getAsInt();
            v[12] += l.get("pts").getAsInt();
        }
        addStat(a, g, "Points", s(sum[0][12]), s(sum[1][12]));
        addStat(a, g, "Field Goals", sum[0][0] + "-" + sum[0][1], sum[1][0] + "-" + sum[1][1]);
        addStat(a, g, "Field Goal %", pctOf(sum[0][0], sum[0][1]), pctOf(sum[1][0], sum[1][1]));
        addStat(a, g, "3 Pointers", sum[0][2] + "-" + sum[0][3], sum[1][2] + "-" + sum[1][3]);
        addStat(a, g, "3 Point %", pctOf(sum[0][2], sum[0][3]), pctOf(sum[1][2], sum[1][3]));
        addStat(a, g, "Free Throws", sum[0][4] + "-" + sum[0][5], sum[1][4] + "-" + sum[1][5]);
        addStat(a, g, "Free Throw %", pctOf(sum[0][4], sum[0][5]), pctOf(sum[1][4], sum[1][5]));
        addStat(a, g, "Rebounds", s(sum[0][6]), s(sum[1][6]));
        addStat(a, g, "Assists", s(sum[0][7]), s(sum[1][7]));
        addStat(a, g, "Steals", s(sum[0][8]), s(sum[1][8]));
        addStat(a, g, "Blocks", s(sum[0][9]), s(sum[1][9]));
        addStat(a, g, "Turnovers", s(sum[0][10]), s(sum[1][10]));
        addStat(a, g, "Fouls", s(sum[0][11]), s(sum[1][11]));
        return a;
    }

    private static void addStat(JsonArray a, Game g, String title, String away, String home) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("a_num", away);
        o.addProperty("h_num", home);
        o.addProperty("game_id", g.id);
        a.add(o);
    }

    /** One scoring play: 3 = three pointer, 2 = two pointer, 1 = free throw (ft = "1 of 2" etc.). */
    static final class Play {
        int quarter, pts, sec;
        String team, ft;
        Player player;
    }

    /**
     * Every scoring play of a started game, in the order they happened: each quarter's points of
     * each team (from aq/hq) are split into threes, twos and free throws by players picked by
     * their ppg, and the two teams' plays are interleaved over the quarter's clock (for the
     * running quarter of a live game, from 12:00 down to the game's clock).
     */
    private List<Play> buildPlays(Game g) {
        // Plays are fabricated from the quarter totals, not reported. For a live game, the clock
        // ends the last quarter: clock 5:00 spaces that quarter's plays between 12:00 and 5:00,
        // and a clock that cannot be read counts as 6:00.
        List<Play> all = new ArrayList<>();
        int quarters = g.aq.length;
        int liveEnd = g.state == State.LIVE ? clockSeconds(g.clock) : 0;
        int seq = 0;
        for (int q = 0; q < quarters; q++) {
            List<List<Play>> awayUnits = new ArrayList<>(), homeUnits = new ArrayList<>();
            for (int side = 0; side < 2; side++) {
                String teamId = side == 0 ? g.away : g.home;
                List<Player> roster = teamById.get(teamId).roster;
                List<List<Play>> units = side == 0 ? awayUnits : homeUnits;
                int rem = side == 0 ? g.aq[q] : g.hq[q];
                while (rem > 0) {
                    int r = mix(mix(g.id.hashCode(), q * 2 + side), ++seq);
                    Player who = pickByPpg(roster, r >> 8);
                    List<Play> unit = new ArrayList<>();
                    int roll = r % 100;
                    if (rem >= 3 && roll < 28) unit.add(play(q, teamId, who, 3, null));
                    else if (rem >= 2 && roll < 82) unit.add(play(q, teamId, who, 2, null));
                    else if (rem >= 2) {
                        unit.add(play(q, teamId, who, 1, "1 of 2"));
                        unit.add(play(q, teamId, who, 1, "2 of 2"));
                    } else unit.add(play(q, teamId, who, 1, "1 of 1"));
                    for (Play pl : unit) rem -= pl.pts;
                    units.add(unit);
                }
            }
            // interleave: the side that is further behind its share of the quarter goes next
            List<List<Play>> merged = new ArrayList<>();
            int i = 0, j = 0, na = awayUnits.size(), nh = homeUnits.size();
            while (i < na || j < nh) {
                boolean away = j >= nh || (i < na && (i + 0.5) / na <= (j + 0.5) / nh);
                merged.add(away ? awayUnits.get(i++) : homeUnits.get(j++));
            }
            int endSec = (q == quarters - 1) ? liveEnd : 0;
            for (int u = 0; u < merged.size(); u++) {
                // Scoring units are spread evenly over the quarter. With three units and an end of
                // 0, they get round(720 - 720 * k / 4) for k = 1, 2, 3: 540, 360 and 180 seconds,
                // shown as 9:00, 6:00 and 3:00.
                int sec = (int) Math.round(720 - (720 - endSec) * (u + 1) / (double) (merged.size() + 1));
                for (Play pl : merged.get(u)) {
                    pl.sec = sec;
                    all.add(pl);
                }
            }
        }
        return all;
    }

    private static Play play(int quarter, String team, Player who, int pts, String ft) {
        Play p = new Play();
        p.quarter = quarter;
        p.team = team;
        p.player = who;
        p.pts = pts;
        p.ft = ft;
        return p;
    }

    private static Player pickByPpg(List<Player> roster, int r) {
        if (roster.isEmpty()) return null;
        double total = 0;
        for (Player p : roster) total += Math.max(1, p.ppg);
        double x = (r % 10000) / 10000.0 * total;
        for (Player p : roster) {
            x -= Math.max(1, p.ppg);
            if (x < 0) return p;
        }
        return roster.get(roster.size() - 1);
    }

    /**
     * Play-by-play entries, oldest first, table_id ascending (game order * 1000 + n), one per
     * scoring play with the running score "away-home" after it; the last entry of a finished game
     * carries the final score.
     */
    private List<JsonObject> buildPlayLog(Game g, List<Play> plays) {
        List<JsonObject> out = new ArrayList<>();
        // Play descriptions are picked from these fixed phrases by a hash of the game id and the
        // play number, not taken from any real feed.
        String[] threes = {"makes 26-foot three point jumper", "makes 24-foot step back three", "makes 25-foot three pointer from the corner"};
        String[] twos = {"makes driving layup", "makes 14-foot pullup jump shot", "makes dunk", "makes 8-foot floater", "makes 18-foot jumper"};
        int base = (g.order + 1) * 1000, n = 0, a = 0, h = 0;
        for (Play pl : plays) {
            n++;
            if (pl.team.equals(g.away)) a += pl.pts;
            else h += pl.pts;
            int r = mix(g.id.hashCode(), n);
            String who = pl.player == null ? teamById.get(pl.team).name : pl.player.name;
            String what = pl.pts == 3 ? threes[r % threes.length] : pl.pts == 2 ? twos[r % twos.length] : "makes free throw " + pl.ft;
            JsonObject o = new JsonObject();
            o.addProperty("points", s(pl.pts));
            o.addProperty("description", who + " " + what);
            o.addProperty("time_remaining", (pl.sec / 60) + ":" + (pl.sec % 60 < 10 ? "0" : "") + (pl.sec % 60));
            o.addProperty("team_id", pl.team);
            o.addProperty("game_id", g.id);
            o.addProperty("quarter", ordinal(pl.quarter + 1) + " Qtr");
            o.addProperty("score", a + "-" + h);
            o.addProperty("table_id", base + n);
            out.add(o);
        }
        return out;
    }

    private JsonObject preview(Game g) {
        JsonObject o = new JsonObject();
        o.add("away_statistic", previewStatistic(teamById.get(g.away)));
        o.add("home_statistic", previewStatistic(teamById.get(g.home)));
        o.add("list_of_away_player", previewPlayers(teamById.get(g.away)));
        o.add("list_of_home_player", previewPlayers(teamById.get(g.home)));
        return o;
    }

    private static JsonObject previewStatistic(Team t) {
        JsonObject o = new JsonObject();
        o.addProperty("title1", "PPG");
        o.addProperty("value1", d1(t.pf));
        o.addProperty("title2", "OPP PPG");
        o.addProperty("value2", d1(t.pa));
        o.addProperty("description", t.record());
        return o;
    }

    private static JsonArray previewPlayers(Team t) {
        JsonArray a = new JsonArray();
        for (Player p : t.roster) {
            JsonObject o = new JsonObject();
            o.addProperty("main_position", p.pos);
            o.addProperty("player_id", String.valueOf(p.id));
            o.addProperty("player_name", p.name);
            o.addProperty("team_id", p.team);
            o.addProperty("player_pos", p.pos);
            o.addProperty("rpg", d1(p.rpg));
            o.addProperty("ppg", d1(p.ppg));
            o.addProperty("fg", d1(fgPct(p) * 100));
            o.addProperty("apg", d1(p.apg));
            a.add(o);
        }
        return a;
    }

    // ---------------------------------------------------------------- news

    /** Newest first. last_news_id 0 gives the first page; otherwise the page of ids below last_news_id. */
    private JsonArray newsPage(int lastNewsId) {
        JsonArray a = new JsonArray();
        for (News n : news) {
            if (a.size() >= NEWS_PAGE) break;
            if (lastNewsId <= 0 || n.id < lastNewsId) {
                JsonObject o = new JsonObject();
                o.addProperty("n_img", "https://images.example/nba/news/" + n.id + ".jpg");
                o.addProperty("n_link", "/nba/news/" + n.slug() + "/");
                o.addProperty("n_id", n.id);
                o.addProperty("n_title", n.title);
                o.addProperty("figcaption", n.caption);
                o.addProperty("writer_title", "By " + n.author);
                a.add(o);
            }
        }
        return a;
    }

    private static JsonObject newsContent(News n, LocalDate today) {
        // The publication time is counted back from the current clock, so a news item's date moves
        // as time passes. With hours_ago 3 at 20:15, it reads 17:15 of the given day.
        LocalDateTime published = now(today).minusHours(n.hoursAgo);
        JsonObject o = new JsonObject();
        o.addProperty("headline", n.title);
        o.addProperty("subline", n.caption);
        o.addProperty("author_name", n.author);
        o.addProperty("date_pub", published.format(DAY_TIME));
        o.addProperty("news_text", n.text);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static LocalDate today() {
        // stub.today pins the day that all game, injury and news offsets are counted from. It must
        // be yyyy-MM-dd; any other text makes the parse throw, which handle turns into a 500
        // answer.
        String pinned = System.getProperty("stub.today");
        if (pinned != null && !pinned.trim().isEmpty()) return LocalDate.parse(pinned.trim(), DAY);
        return LocalDate.now(ZONE);
    }

    private JsonObject status(LocalDate today) {
        JsonObject o = new JsonObject();
        o.addProperty("service", "stand-in score backend");
        o.addProperty("today", today.format(DAY));
        o.addProperty("now", now(today).format(DAY_TIME));
        o.addProperty("teams", teams.size());
        o.addProperty("players", players.size());
        o.addProperty("games", games.size());
        return o;
    }

    /** The current time of day in US Eastern, on the given (possibly pinned) day. */
    static LocalDateTime now(LocalDate today) {
        // Only the date can be pinned: the time of day always comes from the system clock in US
        // Eastern.
        return today.atTime(LocalTime.now(ZONE).withSecond(0).withNano(0));
    }

    static LocalDate parseDay(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return LocalDate.parse(text.trim(), REQUEST_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static int intParam(Map<String, String> p, String key, int fallback) {
        String v = p.get(key);
        if (v == null) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private static int[] ints(JsonArray a) {
        int[] r = new int[a.size()];
        for (int i = 0; i < r.length; i++) r[i] = a.get(i).getAsInt();
        return r;
    }

    private static int sum(int[] v) {
        int s = 0;
        for (int x : v) s += x;
        return s;
    }

    /** A small deterministic hash, always non-negative. */
    static int mix(int a, int b) {
        // Seeds all generated figures. The same pair of ints always gives the same value, and
        // String.hashCode is fixed by the language, so the invented stats and plays repeat across
        // runs and machines.
        int h = a * 0x9E3779B1 + b * 0x85EBCA6B;
        h ^= h >>> 15;
        h *= 0x2C1B3C6D;
        h ^= h >>> 12;
        return h & 0x7fffffff;
    }

    private static int clockSeconds(String clock) {
        try {
            String[] mmss = clock.trim().split(":");
            return Math.max(0, Math.min(720, Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1])));
        } catch (RuntimeException e) {
            return 360;
        }
    }

    private static String odds(double spread) {
        if (spread == 0) return "PK";
        return signed(spread);
    }

    private static String signed(double v) {
        if (Math.abs(v) < 0.05) return "0.0";
        return (v > 0 ? "+" : "") + d1(v);
    }

    private static String ordinal(int n) {
        int m100 = n % 100, m10 = n % 10;
        String suffix = (m100 >= 11 && m100 <= 13) ? "th" : m10 == 1 ? "st" : m10 == 2 ? "nd" : m10 == 3 ? "rd" : "th";
        return n + suffix;
    }

    private static String pct3(double v) {
        String s = String.format(Locale.US, "%.3f", v);
        return s.startsWith("0") ? s.substring(1) : s;
    }

    private static String pctOf(int made, int attempted) {
        return attempted == 0 ? "0.0" : d1(100.0 * made / attempted);
    }

    private static double round1(double v) { return Math.round(v * 10) / 10.0; }
    private static String d1(double v) { return String.format(Locale.US, "%.1f", v); }
    private static String d2(double v) { return String.format(Locale.US, "%.2f", v); }
    private static String s(int v) { return String.valueOf(v); }
}
