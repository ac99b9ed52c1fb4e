/*
 * Builds the ObjectBox model and store builder for six entities. getModel creates a ModelBuilder,
 * records the highest entity, index and relation ids, and calls each buildEntity method to add one
 * entity with its typed properties. It then returns the encoded model bytes. builder wraps those
 * bytes in a BoxStoreBuilder and registers each entity's info object. The ids here must agree with
 * the matching info classes, such as entity 4 in LeaguesNameEntity_ and entity 13 in NbaPlayer_,
 * and with the property ids in their Property fields.
 */
package com.sollazo.nbascore.models;

// Property type codes: 1 bool, 5 int, 6 long, 9 string
public class MyObjectBox {

    /**
     * Each id call pairs a small id with a long unique id, and lastPropertyId names the highest
     * property id. For DateOfGame that is 4 (gday), since only ids 1 and 4 appear here.
     */
    public static void buildEntityDateOfGame(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DateOfGame");
        entityBuilder.id(15, 1728503282739516951L).lastPropertyId(4, 1195523988528935106L);
        entityBuilder.property("id", 6).id(1, 3430825910390025644L).flags(129);
        // gday is the only indexed property of this entity. Its index id, 14, is also the value
        // passed to lastIndexId in getModel.
        entityBuilder.property("gday", 9).id(4, 1195523988528935106L).flags(2080).indexId(14, 1291958312354419718L);
        entityBuilder.entityDone();
    }

    public static void buildEntityLeaguesNameEntity(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LeaguesNameEntity");
        entityBuilder.id(4, 5747617154379976766L).lastPropertyId(3, 3264035033241727050L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7636054124384105703L).flags(1);
        // Type 1 is bool per the codes above, matching the boolean clicked field that
        // LeaguesNameEntityCursor stores as 1 or 0.
        entityBuilder.property("clicked", 1).id(2, 4129853359377291761L).flags(4);
        entityBuilder.property("leagueName", 9).id(3, 3264035033241727050L);
        entityBuilder.entityDone();
    }

    public static void buildEntityNbaPlayer(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NbaPlayer");
        entityBuilder.id(13, 4423228992091504564L).lastPropertyId(14, 2348747811308967183L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1306387817715969559L).flags(1);
        // The two @Unique fields of NbaPlayer, player_id and player_name, are the only properties
        // here with index ids (10 and 11).
        entityBuilder.property("player_id", 5).id(2, 3599478412966854408L).flags(44).indexId(10, 4774875327227686439L);
        entityBuilder.property("player_name", 9).id(3, 6903029026895817969L).flags(2080).indexId(11, 6086769925810764238L);
        entityBuilder.property("player_img", 9).id(4, 922781447710420562L);
        entityBuilder.property("player_link", 9).id(5, 8038803663710203833L);
        entityBuilder.property("player_number", 5).id(6, 311241529642874799L).flags(4);
        entityBuilder.property("team_id", 9).id(7, 3963864415011895146L);
        entityBuilder.property("height", 9).id(8, 3935475047051115712L);
        entityBuilder.property("weight", 5).id(9, 7628465393341655177L).flags(4);
        entityBuilder.property("age", 9).id(10, 1734808918022385494L);
        entityBuilder.property("player_pos", 9).id(11, 6395482596355831525L);
        entityBuilder.property("short_name", 9).id(12, 691328540680319466L);
        entityBuilder.property("exp", 9).id(13, 4980144935729985718L);
        entityBuilder.property("college", 9).id(14, 2348747811308967183L);
        entityBuilder.entityDone();
    }

    public static void buildEntitySchedule(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Schedule");
        // lastPropertyId 15 equals the id of game_done, the highest property id in Schedule.
        entityBuilder.id(14, 8890596719412854213L).lastPropertyId(15, 4227738877332615274L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3913912932790269481L).flags(1);
        entityBuilder.property("game_id", 9).id(2, 6038628615948663079L);
        entityBuilder.property("home_id", 9).id(3, 6419638413293438764L);
        entityBuilder.property("away_id", 9).id(4, 8938763069096892713L);
        entityBuilder.property("game_date", 9).id(5, 328505451886124277L);
        entityBuilder.property("game_time", 9).id(6, 7490327926936890542L);
        entityBuilder.property("game_tv", 9).id(7, 5598873531517991536L);
        entityBuilder.property("stadium", 9).id(8, 3734059754328862379L);
        entityBuilder.property("ticket_link", 9).id(9, 1339863294510877638L);
        entityBuilder.property("ticket_title", 9).id(10, 244408891658599843L);
        entityBuilder.property("game_result", 9).id(11, 595674865975578065L);
        entityBuilder.property("game_date_day", 9).id(12, 8132912344809622354L);
        entityBuilder.property("top_score_w", 9).id(13, 792878616813529293L);
        entityBuilder.property("top_score_l", 9).id(14, 3102423135082393310L);
        entityBuilder.property("game_done", 5).id(15, 4227738877332615274L).flags(4);
        entityBuilder.entityDone();
    }

    public static void buildEntityStanding(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Standing");
        // Property ids need not follow declaration order: rank below has id 3 while team_id before
        // it has 4. lastPropertyId 15 belongs to strk.
        entityBuilder.id(3, 3682474961971466644L).lastPropertyId(15, 1804184739827774556L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4303868618062771103L).flags(1);
        entityBuilder.property("league_id", 9).id(2, 7095185773637528819L);
        entityBuilder.property("team_id", 9).id(4, 2499043569721034025L);
        entityBuilder.property("main_group_id", 9).id(5, 4968451467909110438L);
        entityBuilder.property("group_teams", 9).id(6, 366252495439869614L);
        entityBuilder.property("rank", 5).id(3, 3625049234216810655L).flags(4);
        entityBuilder.property("win_lose", 9).id(7, 4847687843387384703L);
        entityBuilder.property("ties", 9).id(8, 6820424983230158645L);
        entityBuilder.property("percent", 9).id(9, 1285733036336296920L);
        entityBuilder.property("pf", 9).id(10, 5139727930065917399L);
        entityBuilder.property("pa", 9).id(11, 8164124461057414101L);
        entityBuilder.property("diff", 9).id(12, 8688862370893765844L);
        entityBuilder.property("home", 9).id(13, 6426068759773224188L);
        entityBuilder.property("road", 9).id(14, 1650254401279277753L);
        entityBuilder.property("strk", 9).id(15, 1804184739827774556L);
        entityBuilder.entityDone();
    }

    public static void buildEntityTeam(io.objectbox.ModelBuilder modelBuilder) {
        io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Team");
        entityBuilder.id(2, 9033050700203216225L).lastPropertyId(7, 3388317606881312482L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8186411520045020219L).flags(1);
        // team_id has index id 3, the lowest of the four index ids in this model.
        entityBuilder.property("team_id", 9).id(2, 628257232866660889L).flags(2080).indexId(3, 4178293720929163327L);
        entityBuilder.property("team_name", 9).id(3, 6645344320023046675L);
        entityBuilder.property("team_link", 9).id(4, 4135507739557838585L);
        entityBuilder.property("team_logo", 9).id(5, 7024769247142677314L);
        entityBuilder.property("main_group_id", 9).id(6, 5797123367040857792L);
        entityBuilder.property("group_teams", 9).id(7, 3388317606881312482L);
        entityBuilder.entityDone();
    }

    /**
     * Each registered info object supplies the class, cursor factory and properties for one entity
     * that getModel describes.
     */
    public static io.objectbox.BoxStoreBuilder builder() {
        io.objectbox.BoxStoreBuilder builder = new io.objectbox.BoxStoreBuilder(getModel());
        builder.entity(DateOfGame_.__INSTANCE);
        builder.entity(LeaguesNameEntity_.__INSTANCE);
        builder.entity(NbaPlayer_.__INSTANCE);
        builder.entity(Schedule_.__INSTANCE);
        builder.entity(Standing_.__INSTANCE);
        builder.entity(Team_.__INSTANCE);
        return builder;
    }

    public static byte[] getModel() {
        io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();
        // 15 is the highest entity id used below, belonging to DateOfGame. The ids in use are 2,
        // 3, 4, 13, 14 and 15.
        modelBuilder.lastEntityId(15, 1728503282739516951L);
        // 14 is the highest index id, the one on DateOfGame.gday; the others are 3, 10 and 11.
        modelBuilder.lastIndexId(14, 1291958312354419718L);
        // None of the entities below declares a relation, yet the model still records 1 as the
        // last relation id.
        modelBuilder.lastRelationId(1, 9055989933623193849L);
        buildEntityDateOfGame(modelBuilder);
        buildEntityLeaguesNameEntity(modelBuilder);
        buildEntityNbaPlayer(modelBuilder);
        buildEntitySchedule(modelBuilder);
        buildEntityStanding(modelBuilder);
        buildEntityTeam(modelBuilder);
        // Encodes everything added above into the byte array that builder passes to
        // BoxStoreBuilder.
        return modelBuilder.build();
    }

}
