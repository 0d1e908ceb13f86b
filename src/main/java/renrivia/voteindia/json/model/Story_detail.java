package renrivia.voteindia.json.model;

/**
 * A story's detail record; no screen reads its fields.
 */
public class Story_detail {
}
