package com.telletia.Iyouwen.ui.image;

/**
 * The chat's picture viewer: all pictures of the conversation ("image_urls", their addresses as
 * the IM gives them) in one pager, opened at the tapped one ("image_index"; an unknown picture,
 * index -1, opens the first). It is the app's pager (weight.photoview.view.ImagePagerActivity),
 * under the name the chat screens start.
 */
public class ChatImagePagerActivity extends com.telletia.Iyouwen.weight.photoview.view.ImagePagerActivity {
}
