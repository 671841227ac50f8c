/*
 * Holds the community endpoints' state in memory: the constructor seeds users, topics and quiz
 * questions from community.json, and register must then be called to bind each endpoint path to a
 * handler on the server. Topics get ids equal to their list position plus one, so topic(id)
 * indexes the list directly, and likes, comments and answer tallies are keyed by that id. Handlers
 * that need a user go through userId, which refuses a call without a known session with 401 and
 * adds that session's user to the users map. The feed walks topics newest first, keeping only
 * followed publishers on page 1 and the caller's own topics on page 2. Upload tokens from
 * bill/token work once, because upload removes the token it accepts.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The backend stand-in's community part: topics, likes, follows, comments, picture uploads and
 * the quiz, in memory, starting from seed/community.json.
 */
public final class Community {

    private final BackendServer server;
    private final List<JsonObject> topics = new ArrayList<>();
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<Integer, Set<Long>> likes = new HashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    private final Map<Integer, JsonObject> questions = new HashMap<>();
    private final Map<Integer, int[]> tallies = new HashMap<>();
    private final Set<String> answered = new HashSet<>();
    private final Set<String> uploadTokens = new HashSet<>();
    /** Uploaded pictures by key. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The first community page's title (getTabName). */
    public String tabName;

    Community(BackendServer server) {
        this.server = server;
        JsonObject seed = BackendServer.seed("community.json").getAsJsonObject();
        tabName = seed.get("tabName").getAsString();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("userId").getAsLong(), user.getAsJsonObject());
        }
        for (JsonElement topic : seed.getAsJsonArray("topics")) {
            add(topic.getAsJsonObject());
        }
        for (JsonElement q : seed.getAsJsonArray("questions")) {
            questions.put(q.getAsJsonObject().get("id").getAsInt(), q.getAsJsonObject());
        }
    }

    void register() {
        server.route("currency-service-api/api/userTopic/getTabName", c -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("tabName", tabName);
            return reply;
        });
        server.route("currency-service-api/api/userTopic/getTopicList", c -> feed(c));
        server.route("currency-service-api/api/userTopic/pubTopic", c -> {
            JsonObject topic = c.data().deepCopy();
            topic.addProperty("userId", userId(c));
            return add(topic).get("id").getAsInt();
        });
        server.route("currency-service-api/api/userTopic/topicDetails", c -> {
            List<JsonObject> list = new ArrayList<>(comments.getOrDefault(topicId(c), new ArrayList<>()));
            java.util.Collections.reverse(list);
            JsonObject reply = new JsonObject();
            reply.add("userCommentRecordList", BackendServer.tree(list));
            return reply;
        });
        server.route("currency-service-api/api/userTopic/commentTopic", c -> {
            long user = userId(c);
            JsonObject comment = new JsonObject();
            comment.addProperty("nickName", users.get(user).get("nickName").getAsString());
            comment.addProperty("avatarUrl", users.get(user).get("avatarUrl").getAsString());
            comment.addProperty("topicComment", c.data().get("comment").getAsString());
            comment.addProperty("ctime", System.currentTimeMillis());
            topic(topicId(c));
            comments.computeIfAbsent(topicId(c), k -> new ArrayList<>()).add(comment);
            return true;
        });
        server.route("currency-service-api/api/userTopic/likeOrUnlike", c -> {
            long user = userId(c);
            topic(topicId(c));
            Set<Long> who = likes.computeIfAbsent(topicId(c), k -> new HashSet<>());
            if (c.data().get("like").getAsBoolean()) {
                who.add(user);
            } else {
                who.remove(user);
            }
            return true;
        });
        server.route("currency-service-api/api/userTopic/follow", c -> {
            long user = userId(c);
            long publisher = c.data().get("publishId").getAsLong();
            Set<Long> followed = follows.computeIfAbsent(user, k -> new HashSet<>());
            if (c.data().get("follow").getAsBoolean()) {
                followed.add(publisher);
            } else {
                followed.remove(publisher);
            }
            return true;
        });
        server.route("currency-service-api/api/bill/token", c -> {
            userId(c);
            JsonObject reply = new JsonObject();
            String token = UUID.randomUUID().toString();
            uploadTokens.add(token);
            reply.addProperty("token", token);
            reply.addProperty("imgHost", "http://img.example/");
            reply.addProperty("fileName", UUID.randomUUID().toString());
            return reply;
        });
        server.route("tool-step-service/api/answer/indexAnswer", c -> {
            JsonObject question = question();
            JsonObject data = new JsonObject();
            data.addProperty("id", question.get("id").getAsInt());
            data.addProperty("titleContent", question.get("titleContent").getAsString());
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return reply;
        });
        server.route("tool-step-service/api/answer/selectlist", c -> answer(c));
    }

    private synchronized JsonObject add(JsonObject topic) {
        topic.addProperty("id", topics.size() + 1);
        topics.add(topic);
        return topic;
    }

    private synchronized Object feed(BackendServer.Call c) {
        Long user = server.userIdOf(c.token);
        int page = c.data().has("page") ? c.data().get("page").getAsInt() : 0;
        Set<Long> followed = user == null ? new HashSet<>() : follows.getOrDefault(user, new HashSet<>());
        JsonArray list = new JsonArray();
        for (int i = topics.size() - 1; i >= 0; i--) {
            JsonObject topic = topics.get(i);
            long publisher = topic.get("userId").getAsLong();
            if (page == 1 && !followed.contains(publisher) || page == 2 && !Long.valueOf(publisher).equals(user)) {
                continue;
            }
            int id = topic.get("id").getAsInt();
            JsonObject record = topic.deepCopy();
            JsonObject author = users.get(publisher);
            record.addProperty("nickName", author.get("nickName").getAsString());
            record.addProperty("avatarUrl", author.get("avatarUrl").getAsString());
            record.addProperty("likeCount", likes.getOrDefault(id, new HashSet<>()).size());
            record.addProperty("commentCount", comments.getOrDefault(id, new ArrayList<>()).size());
            record.addProperty("liked", user != null && likes.getOrDefault(id, new HashSet<>()).contains(user));
            record.addProperty("follow", followed.contains(publisher));
            list.add(record);
        }
        JsonObject reply = new JsonObject();
        reply.add("topicRecordList", list);
        return reply;
    }

    private synchronized Object answer(BackendServer.Call c) {
        int questionId = c.data().get("questionId").getAsInt();
        int choice = c.data().get("answer").getAsInt();
        JsonObject question = questions.get(questionId);
        JsonObject reply = new JsonObject();
        if (question == null) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "题目不存在");
            return reply;
        }
        if (!c.token.isEmpty() && !answered.add(c.token + "/" + questionId)) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "今天已经答过了");
            return reply;
        }
        int right = question.get("answer").getAsInt();
        int[] tally = tallies.computeIfAbsent(questionId, k -> new int[2]);
        tally[choice == right ? 0 : 1]++;
        JsonObject data = new JsonObject();
        data.addProperty("titleContent", question.get("titleContent").getAsString());
        data.addProperty("chooseOption", choice);
        data.addProperty("answerContent", right);
        data.addProperty("rightNum", tally[0]);
        data.addProperty("wrongNum", tally[1]);
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply;
    }

    /** The question of the day. */
    public JsonObject question() {
        return questions.get(1 + (int) (System.currentTimeMillis() / 86400000L % questions.size()));
    }

    /** Stores an uploaded file under its key when the upload token is one this server issued. */
    synchronized boolean upload(String token, String key, byte[] bytes) {
        if (token == null || !uploadTokens.remove(token) || key == null) {
            return false;
        }
        files.put(key, bytes);
        return true;
    }

    private long userId(BackendServer.Call c) {
        Long id = server.userIdOf(c.token);
        if (id == null) {
            throw new BackendServer.Refused(401, "请先登录");
        }
        users.putIfAbsent(id, server.sessions.get(c.token));
        return id;
    }

    private static int topicId(BackendServer.Call c) {
        return c.data().get("topicId").getAsInt();
    }

    private JsonObject topic(int id) {
        if (id < 1 || id > topics.size()) {
            throw new BackendServer.Refused(404, "话题不存在");
        }
        return topics.get(id - 1);
    }

    /** The topics, newest last (for tests and the README's tries). */
    public synchronized List<JsonObject> topics() {
        return new ArrayList<>(topics);
    }
}
