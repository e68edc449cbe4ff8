/*
 * Turns a JSON array of user objects into a list of User models tagged with a chat id. The
 * constructor wraps the array in a Flowable that emits each element as a JsonObject. It maps each
 * one through UserDtoMapper and then the User constructor, and blocks until the whole list is
 * collected.
 */
package com.dalvivel.android.model;

import com.google.gson.Gson;

import app.mapper.UserDtoMapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import org.reactivestreams.Subscriber;

import org.json.JSONException;

public class ChatParticipantsUpdateMessage {

    private String chatId;
    private List<User> participants;

    public ChatParticipantsUpdateMessage() {
    }

    public String getChatId() {
        return chatId;
    }

    public List<User> getParticipants() {
        return participants;
    }

    public ChatParticipantsUpdateMessage(String chatId, JsonArray jsonUsers) throws JSONException {
        this.chatId = chatId;

        Gson gson = new Gson();

        participants = Observable.fromPublisher(new Flowable<JsonObject>() {
            @Override
            public void subscribeActual(Subscriber<? super JsonObject> subscriber) {
                try {
                    for (JsonElement i : jsonUsers) {
                        subscriber.onNext(i.getAsJsonObject());
                    }
                } catch (IllegalStateException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onComplete();
            }
        }).map(new UserDtoMapper(gson)).map(User::new).toList().blockingGet();

    }

}
