package renrivia.voteindia.json.model;

/**
 * A leader vote's detail record; no screen reads its fields.
 */
public class leaderVoteDetail {
}
