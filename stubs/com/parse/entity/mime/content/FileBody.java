// Stand-in for Parse's FileBody, which AddCampaign only declares; no served Parse build holds it.
package com.parse.entity.mime.content;

public class FileBody {
}
