package com.dalvivel.android.model;

import com.google.gson.Gson;

import app.mapper.UserDtoMapper;

import f.h.c.f_2;
import f.h.c.i_2;
import f.h.c.l_2;

import i.b.g_2;
import i.b.r;

import java.util.List;

import l.d.c_2;

import org.json.JSONException;

/**
 * Replacement participant list for one chat, converted from JSON users into User objects.
 */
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

    public ChatParticipantsUpdateMessage(String chatId, f_2 jsonUsers) throws JSONException {
        this.chatId = chatId;

        Gson gson = new Gson();

        // Each JSON element is passed on as an object. A non-object element ends the stream with
        // an error instead of completing it.
        participants = r.fromPublisher(new g_2<l_2>() {
            @Override
            public void subscribeActual(c_2<? super l_2> subscriber) {
                try {
                    for (i_2 i : jsonUsers) {
                        subscriber.onNext(i.d());
                    }
                } catch (IllegalStateException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onComplete();
            }
        }).map(new UserDtoMapper(gson)).map(User::new).toList().d();

    }

}
