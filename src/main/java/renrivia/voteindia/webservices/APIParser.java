/*
 * Turns JSON text from web responses into lists of model objects, or a single object, using Gson.
 * Each list method parses the whole string, takes the root as an array and converts every element
 * in order. Campaigns and stories are built from two nested objects per element; the other list
 * methods map each element straight to its type. Each method swallows every exception instead of
 * propagating it: list methods then return an empty list and getShock returns null. A caller
 * therefore cannot tell a failed parse from an empty array.
 */
package renrivia.voteindia.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import renrivia.voteindia.json.model.Campaign;
import renrivia.voteindia.json.model.Campaign_Detail;
import renrivia.voteindia.json.model.Comment;
import renrivia.voteindia.json.model.Fact;
import renrivia.voteindia.json.model.Leader;
import renrivia.voteindia.json.model.Party;
import renrivia.voteindia.json.model.Question;
import renrivia.voteindia.json.model.Shock;
import renrivia.voteindia.json.model.RenriVia;
import renrivia.voteindia.json.model.Story;
import renrivia.voteindia.json.model.Story_detail;
import renrivia.voteindia.json.model.User_detail;
import renrivia.voteindia.json.model.Vote;
import renrivia.voteindia.json.model.leaderVote;

public class APIParser
{	
	
	/**
	 * Returns one RenriVia per array element, in array order. Gson fills fields whose names match
	 * the element's keys. For input of three elements where the second cannot be mapped, the first
	 * is added, the exception is caught and the list is emptied, so the result has zero entries
	 * rather than one.
	 */
	public static ArrayList<RenriVia> getRenriVia(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<RenriVia> renriVia = new ArrayList<RenriVia>();
		try
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			// A root that is an object or primitive rather than an array throws here, and the
			// catch returns an empty list.
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
					
					RenriVia post=gson.fromJson(jsonArray.get(i), RenriVia.class);
					renriVia.add(post);
					
				}
		
		}
		catch(Exception e)
		{
			// Clearing drops entries already added before the failure, so the result is either
			// complete or empty.
			renriVia.clear();
		}
		return renriVia;
	}	
	
	
	/**
	 * Each element must be an object holding a "compains_details" object and a "user_detail"
	 * value. Both are read from the same element and combined into one Campaign.
	 */
	public static ArrayList<Campaign> getCampaigns(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Campaign> campaigns= new ArrayList<Campaign>();
		try
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
					Campaign campaign=new Campaign();
					// If the element has no "compains_details" key, get returns null and Gson
					// gives a null detail rather than failing.
					Campaign_Detail campDetails=gson.fromJson(jsonArray.get(i).getAsJsonObject().get("compains_details"), Campaign_Detail.class);
					JsonElement element = jsonArray.get(i).getAsJsonObject().get("user_detail");
					campaign.setCampaign_detail(campDetails);
					// A "user_detail" that is JSON null, a string or an array leaves the user
					// unset. If the key is absent, element is null, this call throws, and the
					// whole result comes back empty.
					if (element.isJsonObject())
					{
						User_detail user_detail=gson.fromJson(element, User_detail.class);
						campaign.setUser_detail(user_detail);
					}
					else
					{
						campaign.setUser_detail(null);	
					}
					campaigns.add(campaign);
					
					
				}
		
		}
		catch(Exception e)
		{
			campaigns.clear();
		}
		
		return campaigns;
	}	
	
	/**
	 * Same shape as getCampaigns, with "story_detail" as the detail key. The same rules apply to a
	 * missing or non-object "user_detail".
	 */
	public static ArrayList<Story> getStories(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Story> stories= new ArrayList<Story>();
		try
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
					Story story=new Story();
					Story_detail storyDetails=gson.fromJson(jsonArray.get(i).getAsJsonObject().get("story_detail"), Story_detail.class);
					JsonElement element = jsonArray.get(i).getAsJsonObject().get("user_detail");
					story.setStory_detail(storyDetails);
					if (element.isJsonObject())
					{
						User_detail user_detail=gson.fromJson(element, User_detail.class);
						story.setUser_detail(user_detail);
					}
					else
					{
						story.setUser_detail(null);	
					}
					stories.add(story);
					
					
				}
		
		}
		catch(Exception e)
		{
			stories.clear();
		}
		
		return stories;
	}
	
	/**
	 * Maps each element directly to Vote. Any failed element, or a non-array root, empties the
	 * result.
	 */
	public static ArrayList<Vote> getVotes(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Vote> votes= new ArrayList<Vote>();
		try
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				votes.add(gson.fromJson(jsonArray.get(i), Vote.class));
				}
		
		}
		catch(Exception e)
		{
			votes.clear();
		}
		
		return votes;
	}	
	/**
	 * Same as getVotes, but each element maps to leaderVote.
	 */
	public static ArrayList<leaderVote> getLeaderVotes(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<leaderVote> votes= new ArrayList<leaderVote>();
		try
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				votes.add(gson.fromJson(jsonArray.get(i), leaderVote.class));
				}
		
		}
		catch(Exception e)
		{
			votes.clear();
		}
		
		return votes;
	}
	
	/**
	 * Maps each element to Question. Any failure empties the list.
	 */
	public static ArrayList<Question> getQuestions(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Question> questions= new ArrayList<Question>();
		try
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				questions.add(gson.fromJson(jsonArray.get(i), Question.class));
				}
		
		}
		catch(Exception e)
		{
			
			questions.clear();
		}
		
		return questions;
	}	
	/**
	 * Maps each element to Fact, with all-or-nothing results like the other list methods.
	 */
	public static ArrayList<Fact> getFacts(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Fact> facts= new ArrayList<Fact>();
		try
		
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				facts.add(gson.fromJson(jsonArray.get(i), Fact.class));
				}
		
		}
		catch(Exception e)
		{
			
			facts.clear();
		}
		
		return facts;
	}	
	/**
	 * Maps each element to Leader, with all-or-nothing results.
	 */
	public static ArrayList<Leader> getLeaders(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Leader> leaders= new ArrayList<Leader>();
		try
		
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				leaders.add(gson.fromJson(jsonArray.get(i), Leader.class));
				}
		
		}
		catch(Exception e)
		{
			
			leaders.clear();
		}
		
		return leaders;
	}	
	/**
	 * Maps each element to Party, with all-or-nothing results.
	 */
	public static ArrayList<Party> getParties(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Party> parties= new ArrayList<Party>();
		try
		
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				parties.add(gson.fromJson(jsonArray.get(i), Party.class));
				}
		
		}
		catch(Exception e)
		{
			
			parties.clear();
		}
		
		return parties;
	}	
	/**
	 * Parses a single JSON object rather than an array, so there is no list to clear. Any
	 * exception leaves the result null, and callers must check for null.
	 */
	public static Shock getShock(String jsonObjectString) throws JsonParseException
	{
		Shock shock=null;
		try 
		{
			
			Gson gson=new Gson();
			shock=gson.fromJson(jsonObjectString, Shock.class);
			
		} 
		catch (Exception e) 
		{
			// malformed input yields null
		}
		return shock;
	}	
	/**
	 * Maps each element to Comment. Any failure yields an empty list.
	 */
	public static ArrayList<Comment> getComments(String jsonArrayString) throws JsonParseException 
	{
		ArrayList<Comment> comments= new ArrayList<Comment>();
		try
		
		{
			JsonParser jp = new JsonParser();
			JsonElement root = jp.parse(jsonArrayString);
			JsonArray jsonArray=root.getAsJsonArray();
				int len=jsonArray.size();
				Gson gson=new Gson();
				for(int i=0;i<len;i++)
				{
				comments.add(gson.fromJson(jsonArray.get(i), Comment.class));
				}
		
		}
		catch(Exception e)
		{
			// Replacing the list rather than clearing it has the same visible result: an empty
			// list.
			comments = new ArrayList<Comment>();
		}
		
		
		
		return comments;
	}
	

}
